/*
 * Reads news on row 1 of NavActivity. storeNewsAndOpen stores the server's list and its three
 * details through DatamanagerAPI, then opens the activity. read pages to a column and taps
 * "llegir", and RateNewsTest reuses both helpers. The test checks each page's blocks, the link
 * behind a text block, sharing, the comment count and its screen, and that a Noticia survives a
 * Parcel round trip.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alletia.sbaseobjects.SWebViewActivity;
import com.brimelia.activities.CommentsActivity;
import com.brimelia.activities.NavActivity;
import com.brimelia.customstuff.Noticia;
import com.brimelia.datamanager.DatamanagerAPI;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.brimelia.datamanager.results.DataManagerResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import nucli.NucliServer;

/** Reading a news item on row 1 of NavActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReadNewsTest {

    /** Stores the featured list (WS 3.1) and every detail (WS 3.2) as the app does, then opens NavActivity. */
    static NavActivity storeNewsAndOpen() {
        Application app = RuntimeEnvironment.getApplication();
        // Counts answered detail requests; the wait below expects three, the number of news the
        // server gives by default.
        AtomicInteger details = new AtomicInteger();
        DatamanagerAPI.crida_3_1_featured_news_list(app, true, new SDMAPIListener() {
            public void onCompletion(DataManagerResult list) {
                for (Object n : list.getDbresultGet().getArray()) {
                    DatamanagerAPI.crida_3_2_featured_news_detail(app, ((Model_FeaturedNews) n).getId(), true, new SDMAPIListener() {
                        public void onCompletion(DataManagerResult detail) {
                            details.incrementAndGet();
                        }
                    });
                }
            }
        });
        AppHost.idleUntil("the 3 details", () -> details.get() == 3);
        // setup() takes the activity through create, start and resume, reading the news stored
        // above.
        return Robolectric.buildActivity(NavActivity.class).setup().get();
    }

    /** Pages to column col of the title row and taps "llegir": returns the reading page's view. */
    static View read(NavActivity nav, int col) {
        ((GridViewPager) nav.findViewById(R.id.pager)).setCurrentItem(0, col);
        // Lets the page change settle, so the column's title page is showing before "llegir" is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        nav.findViewById(R.id.tvLlegir).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap, the pager's container holds the reading page.
        return nav.getFragmentManager().findFragmentById(R.id.pager).getView();
    }

    /**
     * Each child of the content layout in order: "img" for an image, otherwise its trimmed text;
     * List.toString joins them as "[a, b]".
     */
    private static String blocks(View page) {
        LinearLayout contingut = page.findViewById(R.id.contingut);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < contingut.getChildCount(); i++) {
            View b = contingut.getChildAt(i);
            out.add(b instanceof ImageView ? "img" : ((TextView) b).getText().toString().trim());
        }
        return out.toString();
    }

    private static Intent started() {
        // Consumes the next started activity; null when none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void readsNewsWithBlocksShareAndComments() throws Exception {
        NucliServer server = AppHost.startServer(null);
        // The links in the news are expected under the server's base without "/nucli".
        String base = server.baseUrl().replace("/nucli", "");
        NavActivity nav = storeNewsAndOpen();

        View page = read(nav, 0);
        // Blocks in order: title, section, text, image, text, image.
        assertEquals("[Els joves i les xarxes socials, Societat, Una enquesta recent mostra com fan servir les xarxes els"
                + " adolescents., img, La majoria hi passa més de dues hores al dia., img]", blocks(page));
        LinearLayout contingut = page.findViewById(R.id.contingut);
        // The first text block carries a link and opens it in SWebViewActivity.
        contingut.getChildAt(2).performClick();
        Intent web = started();
        assertEquals(SWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(base + "/enquesta.php?id=7", web.getStringExtra("webview_url"));
        contingut.getChildAt(5).performClick(); // the gif block has no URL
        assertNull(started());

        page.findViewById(R.id.share).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing sends the news link as plain text.
        assertEquals(base + "/noticia.php?id=1", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("12", ((TextView) page.findViewById(R.id.numComments)).getText().toString());
        page.findViewById(R.id.comments).performClick();
        Intent comments = started();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        // -1 is the default, so a missing extra fails the check.
        assertEquals(1, comments.getIntExtra("idFeatured", -1));

        assertEquals("[Consells per preparar els exàmens, Estudis, Organitza't amb temps i fes descansos curts., img, img,"
                + " I sobretot, dorm bé la nit abans.]", blocks(read(nav, 1)));
        page = read(nav, 2);
        assertEquals("[Festival de música jove a l'estiu, Oci, img, img, Les entrades es posaran a la venda el mes de maig.]",
                blocks(page));
        // The third news hides its share button.
        assertEquals(View.GONE, page.findViewById(R.id.share).getVisibility());
        // The parcel check below only reads what is already stored.
        server.stop();

        // A page's news item travels in a Parcel when the system rebuilds the page.
        Noticia original = Noticia.getNoticias(nav).get(0);
        Parcel parcel = Parcel.obtain();
        // After writing, the position is reset to 0 so the read starts at the first byte written.
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Noticia copy = Noticia.CREATOR.createFromParcel(parcel);
        // The copy's detail must carry the same id and title as the original's news.
        assertEquals(original.getNews().getId(), copy.getDetail().getId());
        assertEquals(original.getNews().getStrTitle(), copy.getDetail().getStrTitle());
    }
}
