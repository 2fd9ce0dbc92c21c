/*
 * Exercises AdClickUtil's click routing, action reports, type gating and installed-app checks
 * under Robolectric. Before each test, CoreManager is initialised with the Robolectric application
 * and a loopback HTTP server starts; it puts the body of every request it receives into the
 * reports queue. params() points AdActionParams.requestInfo at that server, so each report a
 * dispatch sends can be read back as a string. addApp registers a launcher activity with the
 * shadow package manager, which the install checks and app launches then find.
 */
package com.torvolia.basead.click;

import static com.torvolia.basead.click.AdClickUtil.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sun.net.httpserver.HttpServer;
import com.torvolia.basead.entity.AdActionParams;
import com.torvolia.core.common.base.CoreManager;
import com.torvolia.core.common.base.OfferClickHandler;
import com.torvolia.core.common.model.BaseOffer;
import com.torvolia.core.common.model.DirectOffer;
import com.torvolia.core.common.model.NetworkOffer;
import com.torvolia.core.common.model.OfferSetting;
import com.torvolia.core.common.model.OwnOffer;
import com.torvolia.core.common.model.TrackingInfo;
import com.torvolia.core.common.offer.InstalledOfferManager;
import com.torvolia.core.common.track.ClickTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class AdClickUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server's handler thread adds bodies here while the test thread polls, so the queue must
     * be thread-safe and able to wait for a body with a timeout.
     */
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        CoreManager.getInstance().init(app);
        // Port 0 lets the OS choose a free port, which params() later reads back through
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private AdActionParams params() {
        AdActionParams params = new AdActionParams();
        // The context is bound at "/", so any path reaches the handler and /report is never
        // checked.
        params.requestInfo = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
        return params;
    }

    private ComponentName addApp(String packageName) throws Exception {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity needs both registration and a MAIN/LAUNCHER filter before a launcher query
        // for the package resolves to main.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        return main;
    }

    @Test
    public void aClickGoesToTheAvailableHandlerAndANetworkOfferIsStored() {
        // Arrays let the anonymous handler read a flag that the test flips later and write back
        // the click area it was given.
        boolean[] available = {true};
        String[] area = new String[1];
        CoreManager.getInstance().setOfferClickHandler(new OfferClickHandler() {
            public boolean isAvailable() {
                return available[0];
            }

            public void handleOfferClick(Context context, TrackingInfo info, BaseOffer offer, String scene,
                                         String clickArea, Runnable onClicked, ClickTracker tracker) {
                // A scene of "broken" makes the handler throw, so the test can check that
                // tryHandleOfferClick then returns false instead of passing the exception on.
                if ("broken".equals(scene)) throw new IllegalStateException();
                area[0] = clickArea;
                onClicked.run();
            }
        });
        NetworkOffer offer = new NetworkOffer();
        offer.setOfferId("n1");
        // A null click area reaches the handler as an empty string, and afterwards the offers
        // string in the clicked_offers preferences is expected to contain the quoted id n1.
        assertTrue(tryHandleOfferClick(app, null, offer, null, "feed", null));
        assertEquals("", area[0]);
        assertTrue(app.getSharedPreferences("clicked_offers", 0).getString("offers", "").contains("\"n1\""));

        // false is expected in three cases: the handler throws, the handler reports it is
        // unavailable, or no handler is set.
        assertFalse(tryHandleOfferClick(app, null, offer, null, "broken", null));
        available[0] = false;
        assertFalse(tryHandleOfferClick(app, null, offer, null, "feed", null));
        CoreManager.getInstance().setOfferClickHandler(null);
        assertFalse(tryHandleOfferClick(app, null, offer, null, "feed", null));
    }

    @Test
    public void type8SendsAClickReportThenTrackingAndInvalidOffersNothing() throws Exception {
        OfferSetting setting = new OfferSetting();
        // Click flag 1 lets TYPE_8 through; the offer's first dispatch has no offer id yet.
        setting.setClickFlag(1);
        DirectOffer offer = new DirectOffer();
        offer.setOfferSetting(setting);
        dispatchAdAction(TYPE_8, offer, params());
        offer.setOfferId("d1");
        AdActionParams params = params();
        params.extraInfo = "x";
        dispatchAdAction(TYPE_8, offer, params);
        // Across both dispatches exactly two bodies are expected: click_allowed first, then the
        // type 8 report that carries d1 and extra x. The 300 ms poll confirms that no third body
        // arrives.
        assertEquals("{\"click_allowed\":true}", reports.poll(5, SECONDS));
        assertEquals("{\"type\":8,\"offer_id\":\"d1\",\"extra\":\"x\"}", reports.poll(5, SECONDS));
        assertNull(reports.poll(300, MILLISECONDS));
    }

    @Test
    public void isTypeAllowedFollowsTheClickFlagAndTheViewFlag() {
        // With click flag 1, TYPE_1 and TYPE_35 are allowed and TYPE_6 and TYPE_9 are not. With
        // click flag 0 and view flag 1, TYPE_9 is allowed and TYPE_8 is blocked.
        OfferSetting setting = new OfferSetting();
        setting.setClickFlag(1);
        assertTrue(isTypeAllowed(TYPE_1, setting) && isTypeAllowed(TYPE_35, setting));
        assertFalse(isTypeAllowed(TYPE_6, setting) || isTypeAllowed(TYPE_9, setting));
        setting.setClickFlag(0);
        setting.setViewFlag(1);
        assertTrue(isTypeAllowed(TYPE_9, setting) && !isTypeAllowed(TYPE_8, setting));
    }

    private OwnOffer ownOffer(String id, String packageName) {
        OwnOffer offer = new OwnOffer();
        offer.setOfferId(id);
        offer.setCampaignId(id);
        offer.setPackageName(packageName);
        // Every own offer built here has install check flag 1 and also uses its id as its campaign
        // id.
        offer.setInstallCheckFlag(1);
        return offer;
    }

    @Test
    public void type21RecordsAnOwnOfferOnlyWhenItsAppIsInstalled() throws Exception {
        addApp("com.example.installed");
        // Both dispatches send a type 21 report, but only c2 is expected to be recorded as
        // installed, because only its package was registered through addApp.
        dispatchAdAction(TYPE_21, ownOffer("c1", "com.example.missing"), params());
        assertEquals("{\"type\":21,\"offer_id\":\"c1\"}", reports.poll(5, SECONDS));
        dispatchAdAction(TYPE_21, ownOffer("c2", "com.example.installed"), params());
        // This report is drained without checking its body.
        reports.poll(5, SECONDS);
        // Waits at most 50 × 100 ms, about five seconds, for c2 to be marked installed, and stops
        // early once it is.
        for (int i = 0; i < 50 && !InstalledOfferManager.getInstance().isInstalled("c2"); i++) {
            Thread.sleep(100);
        }
        assertTrue(InstalledOfferManager.getInstance().isInstalled("c2"));
        assertFalse(InstalledOfferManager.getInstance().isInstalled("c1"));
    }

    @Test
    public void theAppOpensByItsDeepLinkElseByItsLaunchActivity() throws Exception {
        ComponentName main = addApp("com.example.app");
        assertTrue(isPackageInstalled(app, "com.example.app"));
        assertFalse(isPackageInstalled(app, "com.example.missing"));
        var shadowApp = shadowOf(app);
        // With checkActivities(true), starting an intent that no registered activity resolves
        // throws, so a recorded start shows that the intent resolved.
        shadowApp.checkActivities(true);
        BaseOffer offer = new BaseOffer();
        offer.setDeepLink("example://offer");
        offer.setPackageName("com.example.app");
        // No activity handles the example scheme yet, so the app is expected to open through its
        // launch activity in com.example.app.
        assertTrue(isAppInstalled(app, offer));
        assertEquals("com.example.app", shadowApp.getNextStartedActivity().getComponent().getPackageName());

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("example");
        // Once main accepts VIEW intents for the example scheme, the deep link itself is expected
        // to be the started intent.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        assertTrue(isAppInstalled(app, offer));
        assertEquals("example://offer", shadowApp.getNextStartedActivity().getDataString());

        // Neither the scheme nor the package is known here, so isAppInstalled is expected to
        // return false.
        offer.setDeepLink("missing://offer");
        offer.setPackageName("com.example.missing");
        assertFalse(isAppInstalled(app, offer));
    }
}
