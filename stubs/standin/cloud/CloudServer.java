package standin.cloud;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the clouds the cores talk to (the live-room cloud and the video cloud): one server on
 * loopback (okhttp mockwebserver). Each cloud is a Dispatcher routed by its path prefix; it keeps an
 * in-memory catalog that a start or test fills and computes every answer from it.
 */
public class CloudServer {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Dispatcher> routes = new LinkedHashMap<>();

    public CloudServer route(String prefix, Dispatcher cloud) {
        routes.put(prefix, cloud);
        return this;
    }

    /** Starts on loopback and returns the base URL the cores are pointed at. */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return CloudServer.this.dispatch(request);
            }
        });
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The requests seen so far, oldest first (headers included). */
    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest();
    }

    private MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        String path = request.getRequestUrl().encodedPath();
        for (Map.Entry<String, Dispatcher> route : routes.entrySet()) {
            if (path.startsWith(route.getKey())) return route.getValue().dispatch(request);
        }
        return new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"msg\":\"no such path\"}");
    }
}
