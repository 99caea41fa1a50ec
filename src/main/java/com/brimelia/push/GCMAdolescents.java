/*
 * Push service that gives its GCM base class the icons, app name, target activities and enable
 * switch, and handles a new device id. onSDIDReceived stores the id and collects the checked alert
 * sections from the database. On a first registration with none checked, it adds section
 * cat_adolescents_push_id. It then sends the id and the sections in a WS 2.1 request, whose
 * callbacks record success or failure and, on success, save the default section as checked.
 */
package com.brimelia.push;

import android.content.Context;
import android.util.Log;

import com.brimelia.R;
import com.brimelia.datamanager.database.DatabaseAPI;
import com.brimelia.datamanager.model.Model_Alert;
import com.brimelia.datamanager.webservices.WebservicesAPI;
import com.brimelia.datamanager.webservices.requests.Request_RequestWS_2_1;
import com.brimelia.global.Constants;
import com.brimelia.global.PreferencesAdolescents;
import com.alletia.sdatamanager.webservices.SDataManagerListener;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;
import com.alletia.spushnotifications.base.GCMIntentServiceBase;
import com.alletia.sutils.classes.SSystemUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class GCMAdolescents extends GCMIntentServiceBase {

    @Override
    public Class getReceiverClass() {
        return PushActivity.class;
    }

    @Override
    protected String getReceiverClassParamComingFromPush() {
        // Given as text, so it must stay equal to AdolescentsReceiver's package and class name.
        return "com.brimelia.push.AdolescentsReceiver";
    }

    @Override
    protected Class getWebviewClass() {
        return AdolescentsPushWebview.class;
    }

    @Override
    protected int getSmallNotificationIcon() {
        return R.drawable.ic_notification;
    }

    @Override
    protected int getLargeNotificationIcon() {
        return R.mipmap.ic_launcher;
    }

    @Override
    protected void onSDIDReceived(final Context c, String sdid) {
        // Read before setSDID overwrites it; the first-registration test below needs the previous
        // value.
        String oldSDID = PreferencesAdolescents.getSDID(c);
        PreferencesAdolescents.setSDID(c, sdid);

        if (SSystemUtils.isDebugging(c)) {
            Log.i(getClass().getSimpleName(), "SDID: " + sdid);
            createFakeNotification(c, "Registrat amb SDID: " + sdid);
            createFakeWebsiteNotification(c, "http://www.devstudio.example");
        }

        final ArrayList<Integer> idSeccionsPush = new ArrayList<>();
        ArrayList<Model_Alert> alertList = DatabaseAPI.getAllAlertSections(c).getArray();

        /**
         * Afegim les seccions marcades a la llista i traiem les no marcades.
         */
        Iterator<Model_Alert> iterator = alertList.iterator();
        // Removing unchecked entries leaves alertList with only checked sections, whose ids go
        // into idSeccionsPush in list order.
        while (iterator.hasNext()) {
            Model_Alert alert = iterator.next();
            if (alert.isChecked()) {
                idSeccionsPush.add(alert.getid());
            }else{
                iterator.remove();
            }
        }

        final ArrayList<Model_Alert> first = new ArrayList<>();

        // Applies only when the stored id was empty, the new one is not, and nothing is checked:
        // old "", new "x" and no checked sections give idSeccionsPush {1} and one pending alert. A
        // re-registration with a stored id and nothing checked sends an empty list.
        if (oldSDID.isEmpty() && !sdid.isEmpty() && idSeccionsPush.isEmpty()) {
            idSeccionsPush.add(PushConfigActivity.cat_adolescents_push_id);
            first.add(new Model_Alert(PushConfigActivity.cat_adolescents_push_id, "Adolescents.cat"));
        }

        Request_RequestWS_2_1 register_request = new Request_RequestWS_2_1(c, sdid, idSeccionsPush, new SDataManagerListener() {
            @Override
            public void onError(BasicWSResult _result) {
                // A failed call stores false, so getAdolescentsRegistreInicial reads false until a
                // later registration succeeds.
                PreferencesAdolescents.setAdolescentsRegistreInicial(c, false);
                Log.d(Constants.LOG_TAG, "Error al registar push contra 2.1 Register. GCMAdolescents");
            }

            @Override
            public void onCompletion(BasicWSResult _result) {
                PreferencesAdolescents.setAdolescentsRegistreInicial(c, true);
                // first is filled only in the default case above, so only then is the default
                // section written as checked, and only after the server has accepted it.
                if (!first.isEmpty()) {
                    first.get(0).setChecked(true);
                    DatabaseAPI.createOrUpdateAlertSections(c, first, false);
                }
                Log.d(Constants.LOG_TAG, "S'ha registrat exitosament les push contra 2.1 Register. GCMAdolescents");
            }
        });
        WebservicesAPI.cridasWS(c, register_request, null);
    }

    @Override
    protected boolean isEnabled(Context c) {
        return PreferencesAdolescents.getPushNotificationsEnabled(c);
    }

    @Override
    protected String getAppName(Context c) {
        return c.getString(R.string.app_name);
    }
}
