/*
 * Exercises HttpHelper.ob() GET and POST against a ShopApiServer that is started fresh for each
 * test. Bodies must reach onSuccess, and an error status or an unknown host must reach onFailed.
 * HttpCallback must turn a JSON body into the bean type it is declared with. Calls answer
 * asynchronously, so send idles the paused main looper until one answer arrives and then requires
 * that answer to have run on the main thread.
 */
package com.idlefish.base.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.idlefish.base.MainLooper;
import com.idlefish.base.bean.SplashBean;
import com.idlefish.base.helper.callback.HttpCallback;
import com.idlefish.base.helper.interfaces.IHttpCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;

import shopapi.ShopApiServer;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    /**
     * The welcome path answers a POST with {code, msg, data}, where data is read from
     * welcome.json. PICTURE is a file under files/, and MISSING is absent there, so the server
     * returns 404 with an empty body.
     */
    private static final String WELCOME = "https://api.splash.example/api/single/cms/welcome";
    private static final String PICTURE = "https://api.splash.example/files/welcome.png";
    private static final String MISSING = "https://api.splash.example/files/missing.png";
    /**
     * A host name that cannot be resolved, so the request fails before any HTTP status exists.
     */
    private static final String UNREACHABLE = "https://unreachable.example/api/";
    private static final Map<String, Object> NO_PARAMS = Collections.emptyMap();
    private ShopApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShopApiServer(Paths.get("stubs/shop-api")).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Records the one answer, and that it came on the main thread. */
    private static class Answer implements IHttpCallback {
        /**
         * One answer sets either success or failure. onMainThread records where the latest
         * callback ran.
         */
        String success;
        String failure;
        boolean onMainThread;

        @Override
        public void onSuccess(String data) {
            success = data;
            // A worker thread without a looper gets null from myLooper(), so this is false
            // anywhere but the main thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailed(String error) {
            failure = error;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /** Sends a GET, or a POST with the params, and waits for its one answer. */
    private static Answer send(boolean post, String url, Map<String, Object> params) throws InterruptedException {
        Answer answer = new Answer();
        if (post) {
            HttpHelper.ob().post(url, params, answer);
        } else {
            HttpHelper.ob().get(url, params, answer);
        }
        // MainLooper.waitFor gives up after 200 rounds of 25 ms, about five seconds. On a timeout
        // both fields stay null and the main-thread assertion fails.
        MainLooper.waitFor(() -> answer.success != null || answer.failure != null);
        assertTrue(answer.onMainThread);
        return answer;
    }

    @Test
    public void getAndPostDeliverTheBody() throws Exception {
        // A PNG begins with byte 0x89 followed by "PNG". A lone 0x89 is not valid UTF-8, so
        // decoding the body as text turns it into U+FFFD. The test thus shows the raw body arrives
        // as a string.
        assertTrue(send(false, PICTURE, NO_PARAMS).success.startsWith("\uFFFDPNG"));
        Answer welcome = send(true, WELCOME, Collections.singletonMap("city", "Yan'an & Xi'an"));
        // Form encoding must percent-encode the apostrophes, the ampersand and the spaces (as %20,
        // not +). "Yan'an & Xi'an" therefore arrives as city=Yan%27an%20%26%20Xi%27an.
        assertEquals("city=Yan%27an%20%26%20Xi%27an", server.lastForm);
        // The server re-serialises welcome.json compactly, with no space after the colon, so the
        // pic entry matches as one substring.
        assertTrue(welcome.success.contains("\"app.welcome.pic\":\"" + PICTURE + "\""));
    }

    @Test
    public void errorStatusAndUnreachableHostGoToOnFailed() throws Exception {
        // A 404 with an empty body must produce the status reason "Not Found" as the failure text,
        // for both GET and POST.
        assertEquals("Not Found", send(false, MISSING, NO_PARAMS).failure);
        assertEquals("Not Found", send(true, MISSING, NO_PARAMS).failure);
        assertTrue(send(false, UNREACHABLE, NO_PARAMS).failure.contains("UnknownHostException"));
        assertTrue(send(true, UNREACHABLE, NO_PARAMS).failure.contains("UnknownHostException"));
    }

    @Test
    public void httpCallbackParsesTheBodyIntoItsType() throws Exception {
        // Slot 0 takes the bean from the POST and slot 1 the bean from the GET. The arrays let the
        // anonymous callbacks write them.
        SplashBean[] parsed = new SplashBean[2];
        HttpHelper.ob().post(WELCOME, NO_PARAMS, new HttpCallback<SplashBean>() {
            @Override
            protected void onEntitySuccess(SplashBean bean) {
                parsed[0] = bean;
            }
        });
        MainLooper.waitFor(() -> parsed[0] != null);
        assertEquals(200, parsed[0].getCode());
        assertEquals(PICTURE, parsed[0].getData().getAppWelcomePic());
        assertEquals("Welcome to the shop", parsed[0].getData().getAppWelcomeTxt());

        boolean[] bodyRead = {false};
        // Declares a SplashBean but receives PNG bytes. onSuccess is overridden to note that the
        // body arrived before delegating, so the wait can end even though no bean is ever
        // produced.
        HttpHelper.ob().get(PICTURE, NO_PARAMS, new HttpCallback<SplashBean>() {
            @Override
            public void onSuccess(String data) {
                bodyRead[0] = true;
                super.onSuccess(data);
            }

            @Override
            protected void onEntitySuccess(SplashBean bean) {
                parsed[1] = bean;
            }
        });
        MainLooper.waitFor(() -> bodyRead[0]);
        assertTrue(bodyRead[0]);
        // A body that is not the bean's JSON must never reach onEntitySuccess. Whether onFailed is
        // called is not checked.
        assertNull(parsed[1]);
    }
}
