/*
 * Stand-in, not product code: the maker's web and download servers. It serves the files of a
 * folder on this machine over HTTP (port 80) and HTTPS (port 443, with the key of a keystore made
 * by keytool), 404 for a missing one. The program reaches it through the host names of stubs/hosts.
 * Start: java -cp target/test-classes Stubs.CL_FileServer <folder> <keystore.p12> <password>
 */
package Stubs;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CL_FileServer
{
	// Serves the files of _dir on _server and starts it
	public static HttpServer serve(HttpServer _server, File _dir)
	{
		_server.createContext("/", exchange -> {
			File file = new File(_dir, exchange.getRequestURI().getPath());
			byte[] data = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			exchange.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
			try (OutputStream os = exchange.getResponseBody()) {if (data != null) os.write(data);}
		});
		_server.start();
		return _server;
	}

	// Serves the files of _dir over HTTPS on port 443, with the key of the keystore _keystore
	public static void serveHttps(File _dir, File _keystore, char[] _password) throws Exception
	{
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(KeyStore.getInstance(_keystore, _password), _password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		serve(https, _dir);
	}

	public static void main(String[] _args) throws Exception
	{
		File dir = new File(_args[0]);
		serve(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0), dir);
		serveHttps(dir, new File(_args[1]), _args[2].toCharArray());
		System.out.println("Serving " + dir.getAbsolutePath() + " on http://localhost:80 and https://localhost:443");
	}
}
