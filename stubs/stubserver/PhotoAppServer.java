package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server m.photoapp.example. Picture of the day: the server holds the
 * pictures in &lt;dataDir&gt;/pictoday; sorted by name, picture i is the picture of the day i days
 * before today. GET /pictoday/latest gives today's, GET /pictoday/yyyy/MM/dd the ones of that day
 * (success false for a day with none), /pictoday/files/orig/&lt;name&gt; the picture and
 * /pictoday/files/thumb/&lt;name&gt; a copy scaled to 240 pixels wide.
 * Updates: the server holds the versions it is given (publish); POST /services/version/ records the
 * client's usage statistics ("ue") and answers with the newest version (the client's own when none is
 * newer), GET /prod/update/android/&lt;mail&gt;/&lt;uuid&gt;/&lt;installed code&gt; gives the newest
 * version's APK when it is newer than the installed one (slowly when a run asks). Sticker templates: GET
 * /prod/media/image_templates/2012_zhufu.zip zips the files of &lt;dataDir&gt;/templates (the folders
 * have no entries of their own).
 */
public class PhotoAppServer implements HttpHandler {

	static final String HOST = "m.photoapp.example";

	private final File dataDir;

	/** Published versions, in order: {code, name, level, change log} and the APK bytes. */
	private final List<String[]> versions = new ArrayList<String[]>();
	private final List<byte[]> apks = new ArrayList<byte[]>();

	/** The "ue" statistics of each version request received, oldest first. */
	public final List<JSONObject> statistics = new ArrayList<JSONObject>();

	/** While set, an APK download sends its first half and waits for this latch, as on a slow network. */
	public volatile CountDownLatch slowNetwork;

	PhotoAppServer(String dataDir) {
		this.dataDir = new File(dataDir);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.equals("/pictoday/latest")) {
				File[] pictures = pictures();
				JSONObject reply = new JSONObject().put("success", pictures.length > 0);
				if (pictures.length > 0) {
					reply.put("data", item(pictures[0], 0));
				}
				sendJson(exchange, reply);
			} else if (path.matches("/pictoday/\\d{4}/\\d{2}/\\d{2}")) {
				LocalDate day = LocalDate.parse(path.substring("/pictoday/".length()).replace('/', '-'));
				long daysAgo = ChronoUnit.DAYS.between(day, LocalDate.now());
				File[] pictures = pictures();
				if (daysAgo >= 0 && daysAgo < pictures.length) {
					sendJson(exchange, new JSONObject().put("success", true)
							.put("data", new JSONArray().put(item(pictures[(int) daysAgo], daysAgo))));
				} else {
					sendJson(exchange, new JSONObject().put("success", false));
				}
			} else if (path.startsWith("/pictoday/files/")) {
				String[] parts = path.substring("/pictoday/files/".length()).split("/");
				File picture = new File(new File(dataDir, "pictoday"), parts[parts.length - 1]);
				if (parts.length != 2 || !picture.isFile()) {
					LocalServer.send(exchange, 404, "text/plain", new byte[0]);
				} else if (parts[0].equals("thumb")) {
					LocalServer.send(exchange, 200, "image/jpeg", thumbnail(picture, 240));
				} else {
					LocalServer.send(exchange, 200, "image/jpeg", Files.readAllBytes(picture.toPath()));
				}
			} else if (path.equals("/services/version/") && exchange.getRequestMethod().equals("POST")) {
				String body = new String(LocalServer.readBody(exchange), StandardCharsets.UTF_8);
				JSONObject request = new JSONObject(new String(Base64.getDecoder().decode(URLDecoder.decode(body, "UTF-8")), StandardCharsets.UTF_8));
				JSONObject client = request.getJSONObject("version");
				String[] newest = newest();
				if (newest == null || Integer.parseInt(newest[0]) <= client.getInt("app_version_code")) {
					newest = new String[] { String.valueOf(client.getInt("app_version_code")), client.getString("app_version_name"), "0", "" };
				}
				synchronized (this) {
					statistics.add(request.getJSONObject("ue"));
				}
				sendJson(exchange, new JSONObject().put("version_code", newest[0]).put("version_name", newest[1])
						.put("level", newest[2]).put("file_name", "Tuyaya-" + newest[1] + ".apk").put("change_log", newest[3]));
			} else if (path.matches("/prod/update/android/[^/]+/[^/]*/\\d+")) {
				int installed = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
				String[] newest = newest();
				if (newest == null || Integer.parseInt(newest[0]) <= installed) {
					LocalServer.send(exchange, 404, "text/plain", new byte[0]);
				} else {
					byte[] apk = apks.get(versions.indexOf(newest));
					CountDownLatch latch = slowNetwork;
					if (latch == null) {
						LocalServer.send(exchange, 200, "application/vnd.android.package-archive", apk);
					} else {
						exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
						exchange.sendResponseHeaders(200, apk.length);
						OutputStream out = exchange.getResponseBody();
						out.write(apk, 0, apk.length / 2);
						out.flush();
						latch.await();
						out.write(apk, apk.length / 2, apk.length - apk.length / 2);
						out.close();
					}
				}
			} else if (path.equals("/prod/media/image_templates/2012_zhufu.zip")) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(bytes);
				zipFolder(zip, new File(dataDir, "templates"), "");
				zip.close();
				LocalServer.send(exchange, 200, "application/zip", bytes.toByteArray());
			} else {
				LocalServer.send(exchange, 404, "text/plain", new byte[0]);
			}
		} catch (JSONException | DateTimeParseException | IllegalArgumentException | InterruptedException e) {
			LocalServer.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Publishes a version: later version checks offer it while it is the newest and newer than the client's. */
	public synchronized void publish(int code, String name, int level, String changeLog, byte[] apk) {
		versions.add(new String[] { String.valueOf(code), name, String.valueOf(level), changeLog });
		apks.add(apk);
	}

	/** Withdraws every published version and forgets the statistics received. */
	public synchronized void reset() {
		versions.clear();
		apks.clear();
		statistics.clear();
	}

	private synchronized String[] newest() {
		String[] newest = null;
		for (String[] version : versions) {
			if (newest == null || Integer.parseInt(version[0]) > Integer.parseInt(newest[0])) {
				newest = version;
			}
		}
		return newest;
	}

	private static void zipFolder(ZipOutputStream zip, File folder, String prefix) throws IOException {
		File[] files = folder.listFiles();
		Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory()) {
				zipFolder(zip, file, prefix + file.getName() + "/");
			} else {
				zip.putNextEntry(new ZipEntry(prefix + file.getName()));
				zip.write(Files.readAllBytes(file.toPath()));
			}
		}
	}

	private File[] pictures() {
		File[] files = new File(dataDir, "pictoday").listFiles((dir, name) -> name.endsWith(".jpg"));
		if (files == null) {
			return new File[0];
		}
		Arrays.sort(files);
		return files;
	}

	private JSONObject item(File picture, long daysAgo) throws JSONException {
		String name = picture.getName().replaceFirst("\\.jpg$", "");
		String base = "http://" + HOST + "/pictoday/files/";
		return new JSONObject().put("title", name)
				.put("desc", "每日一图：" + name)
				.put("full_desc", "每日一图：" + name + "，" + picture.length() + " 字节")
				.put("thumb_url", base + "thumb/" + picture.getName())
				.put("orig_url", base + "orig/" + picture.getName())
				.put("date", LocalDate.now().minusDays(daysAgo).toString());
	}

	private static byte[] thumbnail(File picture, int width) throws IOException {
		BufferedImage image = ImageIO.read(picture);
		int height = image.getHeight() * width / image.getWidth();
		BufferedImage thumb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = thumb.createGraphics();
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(thumb, "jpg", out);
		return out.toByteArray();
	}

	static void sendJson(HttpExchange exchange, JSONObject reply) throws IOException {
		LocalServer.send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}
}
