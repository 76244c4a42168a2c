// Stand-in for the platform's AndroidHttpClient, which Android 6 moved out of the platform and
// which Robolectric's SDK 35 lacks. It performs the request for real with HttpURLConnection (which
// follows the JVM's proxy properties) and wraps the reply in httpcore's response classes.
package android.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class AndroidHttpClient {
	private final String userAgent;
	private HttpURLConnection connection;

	private AndroidHttpClient(String userAgent) {
		this.userAgent = userAgent;
	}

	public static AndroidHttpClient newInstance(String userAgent) {
		return new AndroidHttpClient(userAgent);
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		// HttpURLConnection follows redirects by default, unlike the platform client, which is
		// built not to.
		connection = (HttpURLConnection) request.getURI().toURL().openConnection();
		connection.setRequestMethod(request.getMethod());
		connection.setRequestProperty("User-Agent", userAgent);
		for (Header header : request.getAllHeaders())
			connection.setRequestProperty(header.getName(), header.getValue());
		int code = connection.getResponseCode();
		BasicHttpResponse response = new BasicHttpResponse(
				new BasicStatusLine(HttpVersion.HTTP_1_1, code, connection.getResponseMessage()));
		InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
		if (body != null)
			response.setEntity(new InputStreamEntity(body, connection.getContentLengthLong()));
		return response;
	}

	/**
	 * Disconnects only the last connection, while the platform client shuts down its connection
	 * manager.
	 */
	public void close() {
		if (connection != null)
			connection.disconnect();
	}
}
