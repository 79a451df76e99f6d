/*
 * Calls a remote file-storage HTTP API. Each operation builds name/value parameters and sends them
 * through ApiRequest with the shared OAuth object, then hands the JSON reply to checkResponse,
 * which turns a nonzero errno into an exception. Listing and search replies become FileInfo lists,
 * and create replies become a CreateResult. Rename, move and delete share the filemanager
 * endpoint: the operation is named in the query string and the items go as a JSON array in the
 * filelist form field. download streams a URL into a local file through a memory map and reports
 * to a ProgressListener.
 */
package com.bralatec.api;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bralatec.api.auth.OAuth;
import com.bralatec.api.error.ApiErrorException;
import com.bralatec.api.error.InvalidJsonException;
import com.bralatec.api.error.NetworkException;
import com.bralatec.api.error.QuotaException;
import com.bralatec.api.error.SessionException;
import com.bralatec.api.error.UnknownException;

public final class NetdiskClient {
	/**
	 * Set once by the constructor, which rejects null, and passed to every ApiRequest call.
	 */
	private OAuth oauth;

	public NetdiskClient(OAuth oauth) {
		if (oauth == null) {
			throw new IllegalArgumentException("BaiduOAuth must not be null.");
		}
		this.oauth = oauth;
	}

	/**
	 * A missing or non-integer errno counts as 0, meaning success. -6 raises SessionException, and
	 * any other nonzero code raises ApiErrorException carrying the whole reply.
	 */
	private void checkResponse(JSONObject resp) {
		int code = 0;
		try {
			code = resp.getInt("errno");
		} catch (JSONException e) {
			code = 0;
		}
		if (code == -6) {
			throw new SessionException();
		} else if (code != 0) {
			throw new ApiErrorException(code, resp);
		}
	}

	/**
	 * Asks for the bytes from offset on and streams them into savePath from there, through a memory
	 * map of Content-Length bytes that grows chunk by chunk when that header is missing. A 200 reply
	 * is the whole body, written from byte 0. Any status other than 200 or 206 writes nothing but
	 * still returns the ContentInfo.
	 */
	public ContentInfo download(String s3Url, String savePath, long offset,
			ProgressListener listener) {
		HttpGet get = null;
		HttpResponse response;
		InputStream inputStream;
		ContentInfo contentInfo;
		RandomAccessFile file = null;

		long size = 0;
		try {
			new HttpHead(s3Url);
			get = new HttpGet(s3Url);
			if (offset > 0) {
				// An offset of 1000 sends "bytes=1000-", asking for everything from byte 1000 on.
				get.addHeader("Range", "bytes=" + offset + "-");
			}
			response = ApiRequest.execute(oauth, get);
			contentInfo = new ContentInfo(response);

			int status = response.getStatusLine().getStatusCode();
			if (status == 206 || status == 200) {// 206 partial download
				if (status == 200) {
					// A 200 reply is the whole object rather than the requested range, so writing
					// restarts at file position 0.
					offset = 0;
				}
				Header[] headers = response.getHeaders("Content-Length");
				if (headers.length > 0) {
					// size is the length of this reply's body, not of the whole file. It stays 0
					// when the header is absent.
					size = Long.valueOf(headers[0].getValue());
				}

				inputStream = response.getEntity().getContent();
				file = new RandomAccessFile(savePath, "rw");
				file.seek(offset);

				// The map covers [offset, offset + size), and mapping past the end of a file
				// opened "rw" extends it. For example, offset 1000 and size 5000 map bytes 1000 to
				// 5999.
				MappedByteBuffer out = file.getChannel().map(
						FileChannel.MapMode.READ_WRITE, offset, size);

				byte[] buff = new byte[10240];
				long time = 0;
				long start = offset;
				int len;
				while ((len = inputStream.read(buff, 0, buff.length)) > 0) {
					// When the current map can't hold this chunk, it is flushed and replaced by a
					// map of exactly len bytes at the current offset. After the first overflow,
					// each chunk therefore gets its own small map.
					if (out.remaining() < len) {
						out.force();
						out = file.getChannel().map(
								FileChannel.MapMode.READ_WRITE, offset, len);
					}
					out.put(buff, 0, len);
					offset += len;

					// report progress at most once per listener interval
					long now = SystemClock.elapsedRealtime();
					// time starts at 0, so the first chunk always reports. listener must be
					// non-null because it is called for every chunk.
					if (now - time > listener.getProgressInterval()) {
						time = now;
						listener.onProgress(offset, start + size);
					}

					// A stop from the listener ends the loop early and falls through to the length
					// check below.
					if (!listener.shouldContinue()) {
						break;
					}
				}
				out.force();
				file.getFD().sync();

				// Ending short of start + size, because the stream closed or the listener stopped
				// it, raises QuotaException with the bytes reached and the expected end. With no
				// Content-Length, size is 0, so this never fires.
				if (offset < start + size) {
					throw new QuotaException(offset, start + size);
				}
				listener.onProgress(offset, start + size);
			}
		} catch (IOException e) {
			String msg = e.getMessage();
			// An IOException whose message starts with "No space" becomes UnknownException. Every
			// other I/O failure becomes NetworkException wrapping the cause.
			if (msg != null && msg.startsWith("No space")) {
				throw new UnknownException();
			} else {
				throw new NetworkException(e);
			}
		} finally {
			if (get != null) {
				// Aborting releases the connection whether or not the body was fully read. The
				// file is then closed, and a failure to close is ignored.
				get.abort();
			}
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
				}
			}
		}
		return contentInfo;
	}

	public CreateResult createDirectory(String path) {
		// isDir 1, size 0 and no block list ask the create call for a directory.
		return precreate(path, 0, 1, null);
	}

	public CreateResult precreate(String path, long size, int isDir,
			List blockList) {
		// Passing 0 for both times keeps them out of the request, since precreate sends them only
		// when positive.
		return precreate(path, size, isDir, blockList, 0, 0);
	}

	public CreateResult precreate(String path, long size, int isDir,
			List blockList, long local_ctime, long local_mtime) {
		List post_params = new ArrayList();
		post_params.add(new BasicNameValuePair("path", path));
		post_params.add(new BasicNameValuePair("size", Long.toString(size)));
		post_params.add(new BasicNameValuePair("isdir", Integer.toString(isDir)));
		if (local_ctime > 0) {
			post_params.add(new BasicNameValuePair("local_ctime", Long
					.toString(local_ctime)));
		}
		if (local_mtime > 0) {
			post_params.add(new BasicNameValuePair("local_mtime", Long
					.toString(local_mtime)));
		}

		if (blockList != null) {
			// blockList goes out as a single JSON array string in block_list, for example
			// ["h1","h2"].
			JSONArray jsonArray = new JSONArray(blockList);
			post_params.add(new BasicNameValuePair("block_list", jsonArray
					.toString()));
		}

		// method=post goes in the form body, while a=commit goes in the query string through
		// callWithQuery.
		post_params.add(new BasicNameValuePair("method", "post"));

		List params = new ArrayList();
		params.add(new BasicNameValuePair("a", "commit"));

		JSONObject obj = ApiRequest.callWithQuery(HttpMethod.POST, getApiHost(), "create",
				1, post_params, params, this.oauth);
		checkResponse(obj);

		CreateResult result = new CreateResult();
		try {
			// After checkResponse, errno is either 0 or absent. An absent errno, or a missing
			// dir_ref, s3_handle or name, raises InvalidJsonException.
			result.errno = obj.getInt("errno");
			result.dirRef = obj.getString("dir_ref");
			result.s3Handle = obj.getString("s3_handle");
			result.name = URLDecoder.decode(obj.getString("name"));
		} catch (JSONException e) {
			throw new InvalidJsonException(obj);
		}

		return result;
	}

	public String getApiHost() {
		return "baoheapi.baidu.com/netdisk";
	}

	public String requestUploadKey(long localCtime, InetAddress localAddress,
			long localMtime) {
		List post_params = new ArrayList();
		// Only method=post is sent; none of the three arguments go into the request. The reply's
		// key string is returned.
		post_params.add(new BasicNameValuePair("method", "post"));

		JSONObject result = ApiRequest.call(HttpMethod.GET, getApiHost(),
				"upload", 1, post_params, this.oauth);
		checkResponse(result);

		try {
			return result.getString("key");
		} catch (JSONException e) {
			throw new InvalidJsonException(result);
		}
	}

	public ArrayList list(String path) {
		// Defaults are no recursion, no deleted items, order by name, and desc=0.
		return list(path, 0, 0, "name", 0);
	}

	public ArrayList list(String dir, int recursion, int deleted, String orderBy, int asc) {
		List params = new ArrayList();
		// A null or empty dir leaves the dir parameter out entirely.
		if (dir != null && dir.length() > 0) {
			params.add(new BasicNameValuePair("dir", dir));
		}

		params.add(new BasicNameValuePair("recursion", Integer
				.toString(recursion)));
		params.add(new BasicNameValuePair("deleted", Integer.toString(deleted)));

		if(orderBy != null){
			params.add(new BasicNameValuePair("order", orderBy));
			// asc is sent unchanged as the desc value. Both order parameters are skipped when
			// orderBy is null.
			params.add(new BasicNameValuePair("desc", Integer.toString(asc)));
		}
		
		params.add(new BasicNameValuePair("preset", Integer.toString(1)));
		
		JSONObject obj = ApiRequest.call(HttpMethod.GET, getApiHost(), "list",
				1, params, this.oauth);
		checkResponse(obj);
		try {
			JSONArray items = obj.getJSONArray("list");
			ArrayList files = new ArrayList();
			for (int i = 0; i < items.length(); i++) {
				// Each entry must have path, server_filename, size, local_ctime, local_mtime,
				// isdir and property. One missing field fails the whole call with
				// InvalidJsonException.
				JSONObject item = (JSONObject) items.opt(i);
				FileInfo file = new FileInfo();
				file.setPath(URLDecoder.decode(item.getString("path")));
				file.setName(URLDecoder.decode(item.getString("server_filename")));
				file.setSize(item.getInt("size"));
				file.setLocalCtime(item.getLong("local_ctime"));
				file.setLocalMtime(item.getLong("local_mtime"));
				file.setDir(item.getInt("isdir") == 0 ? false : true);
				// Only files read s3_handle, so directories keep it null.
				if(!file.isDir()){
					file.setS3Handle(item.getString("s3_handle"));					
				}
				// Property codes other than 0, 1 and 2 become N0_SHARE.
				file.setProperty(ShareProperty.fromValue(item.getInt("property")));
				
				files.add(file);
			}
			return files;
		} catch (JSONException e) {
			throw new InvalidJsonException(obj);
		}
	}

	public void rename(String path, String newPath) {
		// newPath is stored as the new name. The single item is wrapped in a list and sent through
		// renameBatch.
		RenameItem item = new RenameItem();
		item.path = path;
		item.newName = newPath;
		List list = new ArrayList();
		list.add(item);
		renameBatch(list);
	}

	public void renameBatch(List list) {
		List list1 = new ArrayList();
		org.json.JSONObject jsonobject;
		// Every element must be a RenameItem, or the cast throws ClassCastException. Each one
		// becomes a JSON object with path and newname keys in the filelist array, and opera=rename
		// goes in the query.
		for (int i = 0; i < list.size(); i++) {
			HashMap hashmap = new HashMap();
			hashmap.put("path", ((RenameItem) list.get(i)).path);
			hashmap.put("newname", ((RenameItem) list.get(i)).newName);
			jsonobject = new org.json.JSONObject(hashmap);
			list1.add(jsonobject);
		}
		JSONArray jsonarray = new JSONArray(list1);
		List list2 = new ArrayList();
		list2.add(new BasicNameValuePair("filelist", jsonarray.toString()));

		List list3 = new ArrayList();
		list3.add(new BasicNameValuePair("opera", "rename"));
		checkResponse(ApiRequest.callWithQuery(HttpMethod.POST, getApiHost(),
				"filemanager", 1, list2, list3, oauth));
	}

	public void move(String sourcePath, String destPath, String newPath) {
		List localArrayList = new ArrayList();
		MoveItem localMoveItem = new MoveItem();
		localMoveItem.path = sourcePath;
		localMoveItem.dest = destPath;
		localMoveItem.newName = newPath;
		localArrayList.add(localMoveItem);
		moveBatch(localArrayList);
	}

	public void moveBatch(List paramList) {
		List localArrayList1 = new ArrayList();
		// Every element must be a MoveItem. Each one becomes an object with path, dest and newname
		// in filelist, and opera=move goes in the query.
		for (int j = 0; j < paramList.size(); j++) {
			HashMap localHashMap = new HashMap();
			localHashMap.put("path", ((MoveItem) paramList.get(j)).path);
			localHashMap.put("dest", ((MoveItem) paramList.get(j)).dest);
			localHashMap.put("newname", ((MoveItem) paramList.get(j)).newName);
			localArrayList1.add(new org.json.JSONObject(localHashMap));
		}
		JSONArray localJSONArray = new JSONArray(localArrayList1);
		List localArrayList2 = new ArrayList();
		localArrayList2.add(new BasicNameValuePair("filelist", localJSONArray
				.toString()));
		List localArrayList3 = new ArrayList();
		localArrayList3.add(new BasicNameValuePair("opera", "move"));
		checkResponse(ApiRequest.callWithQuery(HttpMethod.POST, getApiHost(),
				"filemanager", 1, localArrayList2, localArrayList3, this.oauth));
	}

	public void delete(String path) {
		List paths = new ArrayList();
		paths.add(path);
		delete(paths);
	}

	public void delete(List paths) {
		// paths are plain strings sent as a JSON array such as ["/a","/b"] in the filelist form
		// field.
		JSONArray array = new JSONArray(paths);
		List post_params = new ArrayList();
		post_params.add(new BasicNameValuePair("filelist", array.toString()));

		List params = new ArrayList();
		params.add(new BasicNameValuePair("opera", "delete"));

		JSONObject obj = ApiRequest.callWithQuery(HttpMethod.POST, getApiHost(),
				"filemanager", 1, post_params, params, this.oauth);
		checkResponse(obj);
	}

	public ArrayList search(String searchDir, String fileName, int recursion) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("dir", searchDir));
		params.add(new BasicNameValuePair("key", fileName));
		params.add(new BasicNameValuePair("recursion", Integer
				.toString(recursion)));
		JSONObject obj = ApiRequest.call(HttpMethod.GET, getApiHost(), "search",
				1, params, this.oauth);

		checkResponse(obj);
		try {
			JSONArray items = obj.getJSONArray("list");

			ArrayList files = new ArrayList();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = (JSONObject) items.opt(i);
				FileInfo file = new FileInfo();

				file.setPath(URLDecoder.decode(item.getString("path")));
				// Unlike list, server_filename is not decoded before setName, which decodes it
				// once. property is not read, so results carry a null ShareProperty.
				file.setName(item.getString("server_filename"));
				file.setSize(item.getInt("size"));
				file.setLocalCtime(item.getLong("local_ctime"));
				file.setLocalMtime(item.getLong("local_mtime"));
				file.setDir(item.getInt("isdir") == 0 ? false : true);
				if(!file.isDir()){
					file.setS3Handle(item.getString("s3_handle"));					
				}
				files.add(file);
			}
			return files;
		} catch (JSONException e) {
			throw new InvalidJsonException(obj);
		}
	}

	public OAuth getOauth() {
		return this.oauth;
	}

}
