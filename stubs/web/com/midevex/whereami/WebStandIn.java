// Stand-in for the geocode web service (HTTPS on 127.0.0.1:443) and the app catalog (HTTP on 127.0.0.1:80), started
// by the tests and the start; stubs/web/hosts, given as jdk.net.hosts.file, points the code's own URLs at it.
package com.midevex.whereami;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * WebStandIn class reverse-geocodes from the places of stubs/web/places.txt and serves the files of stubs/web/catalog.
 */
public final class WebStandIn
{
	static final double NEAR_METRES = 2000;
	static final char[] KEY_PASSWORD = "standin".toCharArray();
	private static HttpServer server;
	
	public static synchronized void start() throws Exception {
		if (server != null) return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", WebStandIn::catalog);
		server.start();
		HttpsServer secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		secureServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
		secureServer.createContext("/maps/api/geocode/json", WebStandIn::geocode);
		secureServer.start();
	} //end - start
	
	/** TLS with the key that the build made for maps.googleapis.com in target/standin.p12, which the tests trust. */
	static SSLContext tls() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("target/standin.p12")) { keys.load(in, KEY_PASSWORD); }
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, KEY_PASSWORD);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		return context;
	} //end - tls
	
	/** Answers latlng=LAT,LNG with the places within NEAR_METRES of it, nearest first. */
	static void geocode(HttpExchange _exchange) throws IOException {
		String status = "INVALID_REQUEST", results = "";
		try
		{
			String latLng = null;
			for (String parameter : _exchange.getRequestURI().getQuery().split("&"))
				if (parameter.startsWith("latlng=")) latLng = parameter.substring(7);
			String[] parts = latLng.split(",");
			double lat = Double.parseDouble(parts[0]), lng = Double.parseDouble(parts[1]);
			TreeMap<Double, String> near = new TreeMap<Double, String>();
			for (String line : Files.readAllLines(Paths.get("stubs/web/places.txt"))) {
				String[] place = line.split(";", 3);
				double metres = metres(lat, lng, Double.parseDouble(place[0]), Double.parseDouble(place[1]));
				if (metres <= NEAR_METRES) near.put(metres, place[2]);
			}
			for (String address : near.values())
				results += (results.isEmpty() ? "" : ",") + "{\"formatted_address\":" + JSONObject.quote(address) + "}";
			status = near.isEmpty() ? "ZERO_RESULTS" : "OK";
		}
		catch (RuntimeException ex) { }
		// Only OK, ZERO_RESULTS and INVALID_REQUEST come back here; the Geocoding API also has
		// statuses such as REQUEST_DENIED and OVER_QUERY_LIMIT.
		send(_exchange, 200, ("{\"status\":\"" + status + "\",\"results\":[" + results + "]}").getBytes(StandardCharsets.UTF_8));
	} //end - geocode
	
	/** Great-circle distance in metres. */
	static double metres(double _lat1, double _lng1, double _lat2, double _lng2) {
		double dLat = Math.toRadians(_lat2 - _lat1), dLng = Math.toRadians(_lng2 - _lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(_lat1)) * Math.cos(Math.toRadians(_lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	} //end - metres
	
	static void catalog(HttpExchange _exchange) throws IOException {
		File file = new File("stubs/web/catalog", new File(_exchange.getRequestURI().getPath()).getName());
		if (file.isFile()) send(_exchange, 200, Files.readAllBytes(file.toPath()));
		else send(_exchange, 404, new byte[0]);
	} //end - catalog
	
	static void send(HttpExchange _exchange, int _code, byte[] _body) throws IOException {
		_exchange.sendResponseHeaders(_code, _body.length == 0 ? -1 : _body.length);
		try (OutputStream out = _exchange.getResponseBody()) { out.write(_body); }
	} //end - send
	
} //end - WebStandIn
