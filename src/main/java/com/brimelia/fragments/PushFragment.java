/*
 * Lists push notifications through the library base fragment, colouring its swipe-refresh with the
 * primary colour and returning false from clickNotificacio for every notification.
 */
package com.brimelia.fragments;

import com.brimelia.R;
import com.alletia.spushnotifications.base.SModPushNotificationsListBaseFragment;
import com.alletia.spushnotifications.model.SModPushNotification;

public class PushFragment extends SModPushNotificationsListBaseFragment {

	@Override
	protected int[] getSwipeRefreshColors() {
		return new int[]{R.color.colorPrimary};
	}

	@Override
	protected boolean clickNotificacio(SModPushNotification _SModPushNotification){
		return false;
	}
}
