/*
 * Stand-in for the push register server (gcm_server_php/register.php), which can't be had here.
 * It listens on the loopback port it is given, accepts the registration POST
 * (device_id, app_name, app_code), keeps and prints each registration and answers success.
 * Start: java -cp target/classes gcm_server_php.RegisterServer PORT
 */
package gcm_server_php;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RegisterServer {
	public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<>());
	final HttpServer server;

	public RegisterServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/gcm_server_php/register.php", exchange -> {
			Map<String, String> registration = new LinkedHashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] field = pair.split("=", 2);
				registration.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
						field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
			}
			registrations.add(registration);
			System.out.println("registered: " + registration);
			byte[] answer = "{\"success\":1}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		RegisterServer server = new RegisterServer(Integer.parseInt(args[0]));
		System.out.println("register server on 127.0.0.1:" + server.getPort());
	}
}
