/*
 * Tests the connection to the install service under Robolectric. The first test answers
 * IgniteService's bind intent with InstallService's real binder, binds, and checks that the
 * version resolves before the wrapper reports anything. The wrapper reports only after a later
 * main-looper idle. The second test runs VersionResolveTask directly, once without a connection
 * and once with a license manager whose answer is not JSON.
 */
package ignite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.fyber.inneractive.sdk.ignite.h_2;

import installservice.InstallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

@RunWith(RobolectricTestRunner.class)
public class IgniteServiceTest {

    @Test
    public void connectingReadsTheVersionThenCompletesOnTheMainThread() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(IgniteService.SERVICE_ACTION).setPackage(IgniteService.SERVICE_PACKAGE);
        ComponentName name = new ComponentName(IgniteService.SERVICE_PACKAGE, InstallService.class.getName());
        // Robolectric now binds this intent to InstallService's binder, so version transactions go
        // through its onTransact.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name,
                Robolectric.setupService(InstallService.class).onBind(intent));
        IgniteService service = new IgniteService();
        IgniteServiceWrapper wrapper = new IgniteServiceWrapper(service, new h_2(service));
        ShadowPausedLooper mainLooper = Shadow.extract(Looper.getMainLooper());

        assertTrue(service.bind(app));
        // idle runs what bind posted, and poll then waits up to 5000 ms for another task on the
        // main looper.
        mainLooper.idle();
        mainLooper.poll(5000);

        assertTrue(service.resolveResult.resolved);
        // The result is already resolved, but h_2.d reads serviceId, which stays null until the
        // next idle runs the posted completion.
        assertNull(wrapper.getServiceId());
        mainLooper.idle();
        assertEquals(IgniteService.SERVICE_PACKAGE, wrapper.getServiceId());
        assertEquals(InstallService.VERSION, wrapper.getServiceVersion());
        assertTrue(wrapper.isAvailable());
    }

    @Test
    public void theVersionFallsBackOnBadJsonOrNoConnection() {
        IgniteService service = new IgniteService();
        // With a null second argument and no connection, run still writes a result, with resolved
        // false, rather than leaving it null.
        VersionResolveTask task = new VersionResolveTask(service, null);
        task.run();
        assertFalse(service.resolveResult.resolved);
        assertEquals("", service.resolveResult.version);

        service.licenseManager = () -> "not json";
        // resolveResult is cleared so that the assertions below can pass only if this run writes a
        // fresh result.
        service.resolveResult = null;
        task.run();
        assertFalse(service.resolveResult.resolved);
        assertEquals("", service.resolveResult.version);
    }
}
