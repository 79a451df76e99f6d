/*
 * Keeps the disk as real files in a temporary directory that each construction creates anew.
 * Tokens, upload tickets, the quota and both folders are static fields, so every instance and the
 * static setters share one state, and the last constructor to run replaces it. The handler merges
 * the query with the form body of any POST except a block upload, then routes by path. File, thumb
 * and block-upload paths skip the token check. A JSON or runtime failure inside a route answers
 * status 200 with errno -7.
 */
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the cloud disk's API host baoheapi.baidu.com (the client com.bralatec.api): it keeps
 * the files and folders of the signed-in user in a directory of its own and answers under /netdisk
 * list, search, create (folders, and files from uploaded blocks), upload (an upload URL, then
 * multipart blocks answered with their Content-MD5), filemanager delete, thumbnail, and downloads of
 * files and thumbnails with Content-Length. API calls need a token that BaiduOAuthServer issued;
 * any other token gets errno -6. Other errors: -7 bad parameter (also a block missing or a size
 * mismatch), -9 not found, -10 the disk's quota (no limit unless a run sets one) is used up.
 */
public class CloudDiskServer implements HttpHandler {

	static final String HOST = "baoheapi.baidu.com";

	private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

	/** Upload tickets: the upload URL carries one, bound to the user, instead of a token. */
	private static final Set<String> tickets = ConcurrentHashMap.newKeySet();

	private static File root;

	private static File blocks;

	private static long quota;

	CloudDiskServer() throws IOException {
		File dir = Files.createTempDirectory("clouddisk").toFile();
		root = new File(dir, "disk");
		blocks = new File(dir, "blocks");
		reset();
	}

	/** Registers a token for API calls; BaiduOAuthServer calls this when it signs a user in. */
	static void issueToken(String token) {
		tokens.add(token);
	}

	/** Empties the disk and ends every session, for a run or test that starts afresh. */
	public static void reset() {
		tokens.clear();
		tickets.clear();
		quota = Long.MAX_VALUE;
		delete(root);
		delete(blocks);
		root.mkdirs();
		blocks.mkdirs();
	}

	/** Ends every session: later calls with the tokens issued so far get errno -6. */
	public static void expireSessions() {
		tokens.clear();
	}

	/** Limits the bytes the disk holds; a file that would pass the limit is refused. */
	public static void setQuota(long bytes) {
		quota = bytes;
	}

	/** The file that holds a path of the disk, e.g. "/Tuyaya/trip/a.jpg". */
	public static File file(String path) {
		return new File(root, path);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = LocalServer.form(exchange.getRequestURI().getRawQuery());
		if ("POST".equals(exchange.getRequestMethod()) && !path.startsWith("/netdisk/upload/")) {
			params.putAll(LocalServer.form(new String(LocalServer.readBody(exchange), StandardCharsets.UTF_8)));
		}
		try {
			if (path.startsWith("/netdisk/file/")) {
				sendFile(exchange, fileOf(path.substring("/netdisk/file/".length())), 0);
			} else if (path.matches("/netdisk/thumb/\\d+/.+")) {
				String[] parts = path.substring("/netdisk/thumb/".length()).split("/", 2);
				sendFile(exchange, fileOf(parts[1]), Integer.parseInt(parts[0]));
			} else if (path.startsWith("/netdisk/upload/")) {
				receiveBlock(exchange);
			} else if (!tokens.contains(String.valueOf(params.get("access_token")))) {
				PhotoAppServer.sendJson(exchange, new JSONObject().put("errno", -6));
			} else if (path.equals("/netdisk/list")) {
				PhotoAppServer.sendJson(exchange, list(params));
			} else if (path.equals("/netdisk/search")) {
				PhotoAppServer.sendJson(exchange, search(params));
			} else if (path.equals("/netdisk/create")) {
				PhotoAppServer.sendJson(exchange, create(params));
			} else if (path.equals("/netdisk/upload")) {
				String ticket = UUID.randomUUID().toString();
				tickets.add(ticket);
				PhotoAppServer.sendJson(exchange, new JSONObject().put("errno", 0)
						.put("key", "http://" + HOST + "/netdisk/upload/" + ticket));
			} else if (path.equals("/netdisk/filemanager") && "delete".equals(params.get("opera"))) {
				PhotoAppServer.sendJson(exchange, delete(params));
			} else if (path.equals("/netdisk/thumbnail")) {
				PhotoAppServer.sendJson(exchange, thumbnail(params));
			} else {
				LocalServer.send(exchange, 404, "text/plain", new byte[0]);
			}
		} catch (JSONException | RuntimeException e) {
			LocalServer.send(exchange, 200, "application/json", "{\"errno\":-7}".getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject list(Map<String, String> params) throws JSONException {
		File dir = file(params.containsKey("dir") ? params.get("dir") : "/");
		if (!dir.isDirectory()) {
			return error(-9);
		}
		File[] children = dir.listFiles();
		Comparator<File> order = "time".equals(params.get("order")) ? Comparator.comparingLong(File::lastModified)
				: Comparator.comparing(File::getName);
		Arrays.sort(children, "1".equals(params.get("desc")) ? order.reversed() : order);
		JSONArray list = new JSONArray();
		for (File child : children) {
			list.put(item(child));
		}
		return new JSONObject().put("errno", 0).put("list", list);
	}

	private JSONObject search(Map<String, String> params) throws JSONException {
		File dir = file(params.get("dir"));
		if (!dir.isDirectory() || !params.containsKey("key")) {
			return error(-9);
		}
		JSONArray list = new JSONArray();
		find(dir, params.get("key").toLowerCase(), "1".equals(params.get("recursion")), list);
		return new JSONObject().put("errno", 0).put("list", list);
	}

	private void find(File dir, String key, boolean recursion, JSONArray found) throws JSONException {
		for (File child : dir.listFiles()) {
			if (child.getName().toLowerCase().contains(key)) {
				found.put(item(child));
			}
			if (recursion && child.isDirectory()) {
				find(child, key, true, found);
			}
		}
	}

	/** A folder, or a file joined from the uploaded blocks that block_list names, in order. */
	private JSONObject create(Map<String, String> params) throws JSONException, IOException {
		File target = file(params.get("path"));
		if ("1".equals(params.get("isdir"))) {
			target.mkdirs();
			return created(target, "");
		}
		JSONArray blockList = new JSONArray(params.containsKey("block_list") ? params.get("block_list") : "[]");
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		for (int i = 0; i < blockList.length(); i++) {
			File block = new File(blocks, blockList.getString(i));
			if (!block.isFile()) {
				return error(-7);
			}
			content.write(Files.readAllBytes(block.toPath()));
		}
		if (content.size() != Long.parseLong(params.get("size"))) {
			return error(-7);
		}
		if (used(root) - (target.isFile() ? target.length() : 0) + content.size() > quota) {
			return error(-10);
		}
		target.getParentFile().mkdirs();
		Files.write(target.toPath(), content.toByteArray());
		long mtime = params.containsKey("local_mtime") ? Long.parseLong(params.get("local_mtime")) : 0;
		target.setLastModified(mtime > 0 ? mtime * 1000 : System.currentTimeMillis());
		return created(target, handle(target));
	}

	private JSONObject created(File target, String handle) throws JSONException {
		return new JSONObject().put("errno", 0).put("dir_ref", encode(pathOf(target.getParentFile())))
				.put("s3_handle", handle).put("name", encode(target.getName()));
	}

	private JSONObject delete(Map<String, String> params) throws JSONException {
		JSONArray paths = new JSONArray(params.get("filelist"));
		for (int i = 0; i < paths.length(); i++) {
			if (!file(paths.getString(i)).exists()) {
				return error(-9);
			}
		}
		for (int i = 0; i < paths.length(); i++) {
			delete(file(paths.getString(i)));
		}
		return new JSONObject().put("errno", 0);
	}

	private JSONObject thumbnail(Map<String, String> params) throws JSONException {
		JSONArray files = new JSONArray(params.get("filelist"));
		JSONArray sizes = new JSONArray(params.get("sizelist"));
		JSONArray infos = new JSONArray();
		for (int i = 0; i < files.length(); i++) {
			String handle = files.getJSONObject(i).getString("s3_handle");
			String prefix = "http://" + HOST + "/netdisk/file/";
			if (!handle.startsWith(prefix) || !fileOf(handle.substring(prefix.length())).isFile()) {
				return error(-9);
			}
			JSONObject info = new JSONObject();
			for (int j = 0; j < sizes.length(); j++) {
				int size = sizes.getInt(j);
				info.put("url" + size, "http://" + HOST + "/netdisk/thumb/" + size + "/" + handle.substring(prefix.length()));
			}
			infos.put(info);
		}
		return new JSONObject().put("errno", 0).put("infolist", infos);
	}

	/** One multipart block: the bytes of its FileData part are kept under their MD5. */
	private void receiveBlock(HttpExchange exchange) throws IOException {
		String ticket = exchange.getRequestURI().getPath().substring("/netdisk/upload/".length());
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		int at = type.indexOf("boundary=");
		byte[] body = LocalServer.readBody(exchange);
		if (!tickets.contains(ticket) || at < 0) {
			LocalServer.send(exchange, 403, "text/plain", new byte[0]);
			return;
		}
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + type.substring(at + "boundary=".length());
		int part = text.indexOf("name=\"FileData\"");
		int start = text.indexOf("\r\n\r\n", part) + 4;
		int end = text.indexOf("\r\n" + delimiter, start);
		if (part < 0 || end < 0) {
			LocalServer.send(exchange, 400, "text/plain", new byte[0]);
			return;
		}
		byte[] block = Arrays.copyOfRange(body, start, end);
		String md5 = md5(block);
		Files.write(new File(blocks, md5).toPath(), block);
		exchange.getResponseHeaders().set("Content-MD5", md5);
		LocalServer.send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
	}

	/** The file, or for size > 0 a JPEG copy whose long edge is 2 -> 80, 3 -> 160, 5 -> 320 pixels. */
	private void sendFile(HttpExchange exchange, File file, int size) throws IOException {
		if (!file.isFile()) {
			LocalServer.send(exchange, 404, "application/json", "{\"error\":\"file not found\"}".getBytes(StandardCharsets.UTF_8));
			return;
		}
		BufferedImage image = size > 0 ? ImageIO.read(file) : null;
		if (image == null) {
			LocalServer.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
			return;
		}
		int edge = size == 2 ? 80 : (size == 5 ? 320 : 160);
		double scale = Math.min(1.0, edge / (double) Math.max(image.getWidth(), image.getHeight()));
		int w = Math.max(1, (int) (image.getWidth() * scale));
		int h = Math.max(1, (int) (image.getHeight() * scale));
		BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = thumb.createGraphics();
		g.drawImage(image, 0, 0, w, h, null);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(thumb, "jpg", out);
		LocalServer.send(exchange, 200, "image/jpeg", out.toByteArray());
	}

	private JSONObject item(File file) throws JSONException {
		JSONObject item = new JSONObject().put("path", encode(pathOf(file))).put("server_filename", encode(file.getName()))
				.put("size", file.isDirectory() ? 0 : file.length()).put("local_ctime", file.lastModified() / 1000)
				.put("local_mtime", file.lastModified() / 1000).put("isdir", file.isDirectory() ? 1 : 0).put("property", 0);
		if (!file.isDirectory()) {
			item.put("s3_handle", handle(file));
		}
		return item;
	}

	/** A download URL that stays valid while the file exists: it names the file's path. */
	private static String handle(File file) {
		return "http://" + HOST + "/netdisk/file/"
				+ Base64.getUrlEncoder().withoutPadding().encodeToString(pathOf(file).getBytes(StandardCharsets.UTF_8));
	}

	private static File fileOf(String handlePart) {
		return file(new String(Base64.getUrlDecoder().decode(handlePart), StandardCharsets.UTF_8));
	}

	private static String pathOf(File file) {
		String path = file.getAbsolutePath().substring(root.getAbsolutePath().length()).replace(File.separatorChar, '/');
		return path.isEmpty() ? "/" : path;
	}

	private static JSONObject error(int errno) throws JSONException {
		return new JSONObject().put("errno", errno);
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String md5(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static long used(File file) {
		long bytes = file.isFile() ? file.length() : 0;
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			bytes += used(children[i]);
		}
		return bytes;
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
