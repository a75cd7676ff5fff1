package core.reader.fttecnologias.com.ftreadermanager.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ftContactlessManager's entry points with no card handler: the hidden-name lookup throws, so each
 * ends in its own error path.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactlessManagerTest {

    @Test
    public void entryPointsEndInTheirErrorPathsWithoutAHandler() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        onContactlessReaderResponse listener = (onContactlessReaderResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {onContactlessReaderResponse.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        ftContactlessManager manager = ftContactlessManager.getManager();

        assertEquals("", manager.getCoreVersion());
        // this app's package is not one allowed for the special mode
        manager.createInstance(activity, listener, null, false, "", false, 0);
        assertEquals("[onGeneralException[INIT_INTERNAL_MANAGER, Must call \"initService\"]]", calls.toString());
        // the handler's class is a hidden name: the lookup's exception reaches the caller
        assertThrows(UnsupportedOperationException.class, () -> manager.initService(activity, listener, null));
        calls.clear();
        manager.doTransaction(activity, listener, 12.5, new CurrencyInfo(), 0, "");
        manager.getDeviceId(activity, listener);
        String notInitialized = "onGeneralException[INIT_INTERNAL_MANAGER, Manager is not initialized, first call \"initService\" method]";
        assertEquals(Arrays.asList(notInitialized, notInitialized), calls);
    }
}
