/*
 * Builds a RemoteConfig with a MessageHandler that records every delivered message under its
 * ResponseType, idles the main looper so the posted deliveries run, and then checks both the order
 * of the types and the contents of the bundled server config. Because the map is a LinkedHashMap,
 * its key list is the order in which the types first arrived; a repeated type would replace its
 * value but keep its first position.
 */
package com.melsaro.mobilepoker.communication.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melsaro.mobilepoker.HostRunner;
import com.melsaro.mobilepoker.communication.server.MessageHandler;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerConfigResponse;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(HostRunner.class)
public class RemoteConfigTest {

    @Test
    public void theBundledConfigReachesTheMessageHandler() {
        Map<ResponseType, BaseObject> received = new LinkedHashMap<>();
        new RemoteConfig(new MessageHandler() {
            @Override
            public void init(List<ActionController> controllers) {
            }

            @Override
            public void handleMessage(BaseObject message, ResponseType messageType) {
                received.put(messageType, message);
            }
        });
        // The deliveries are posted to the main looper, so without this idle the map would still
        // be empty when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(ResponseType.SKIN_COLORS, ResponseType.SERVER_CONFIG, ResponseType.APP_UPDATE,
                ResponseType.VERSION_LOGS), List.copyOf(received.keySet()));
        // The server config must be flagged as local cache, and its skin, HTTP and WebSocket
        // addresses and ping interval must come through.
        ServerConfigResponse serverConfig = (ServerConfigResponse) received.get(ResponseType.SERVER_CONFIG);
        assertTrue(serverConfig.isLocalCache());
        ServerConfigData data = serverConfig.getData();
        assertEquals("turbo", data.getSkinName());
        assertTrue(data.getServerHttp().startsWith("http://"));
        assertNotNull(data.getServerWs());
        assertEquals(30, data.getServerPingInterval());
        assertNotNull(received.get(ResponseType.SKIN_COLORS));
        // VERSION_LOGS is among the delivered keys checked above, yet its value must be null: the
        // key is stored even though its message is null.
        assertNull(received.get(ResponseType.VERSION_LOGS));
    }
}
