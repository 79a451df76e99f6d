/*
 * Uploads a local file to a netdisk through NetdiskClient and fetches thumbnails for stored files.
 * uploadFile reads the file size and asks the client for an upload key, which uploadChunks uses as
 * the POST URL. It then sends the file in 4 MiB multipart chunks, collects each response's
 * Content-MD5 header, and calls precreate with those hashes, the size and the modification time in
 * seconds. getThumbnailUrl calls the thumbnail API and uses checkErrno to turn error codes into
 * exceptions. downloadThumbnail saves a thumbnail to disk only when the file is not there yet.
 */
package info.obreren.yycamera.services;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bralatec.api.ApiRequest;
import com.bralatec.api.CreateResult;
import com.bralatec.api.HttpMethod;
import com.bralatec.api.NetdiskClient;
import com.bralatec.api.ProgressListener;
import com.bralatec.api.auth.OAuth;
import com.bralatec.api.error.ApiErrorException;
import com.bralatec.api.error.NetdiskException;
import com.bralatec.api.error.QuotaException;
import com.bralatec.api.error.SessionException;

import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudUploader {
    private static final String TAG = CloudUploader.class.getName();
    /**分片大小为 4M*/
    private static final long CHUNK_SIZE = 4*1024*1024;
    /**
     * Size of each write to the connection within one chunk.
     */
    private static final int BUFFER_SIZE = 10*1024;
    /**
     * One client built from the OAuth credentials serves uploads, thumbnail calls and downloads.
     */
    private NetdiskClient client;
    
    public CloudUploader (OAuth auth) {
        this.client = new NetdiskClient(auth);
    }

    /**
     * 多步上传,返回分块MD5
     */
    private List uploadChunks(String url, long fileSize, String fullPath, String fileName, ProgressListener pl) throws NetdiskException, IOException {
        // Holds one MD5 per chunk in chunk order, since uploadFile passes the list straight to
        // precreate as the block list.
        List list = new ArrayList();
        HttpURLConnection httpConn = null;
        byte[] buffer = null;
        RandomAccessFile fis = null;
        try {
            /* 每次上传CHUNK_SIZE大小的文件内容 */            
            URL serverUrl = new URL(url);
            StringBuffer sBuffer;
            // Starting both at -1 means the first finished chunk always counts as a percent
            // change.
            int lastPercent = -1;
            int percent = -1;
            long lastTime = 0;
            long now = 0;
            long uploaded = 0;
            int nextByteSize = 0;
            /*计算总共传几回*/
			int uploadTimes = (int) Math.ceil(fileSize / (double)CHUNK_SIZE);
			/*只有一片时，缓冲区按文件大小分配*/
			if (uploadTimes == 1) {
				// A single chunk is no larger than CHUNK_SIZE, so a buffer of the file's own size
				// suffices; the buffer is reused for every chunk.
				buffer = new byte[(int)fileSize];
			} else {
				buffer = new byte[(int) CHUNK_SIZE];
			}
            fis = new RandomAccessFile(fullPath, "r");
            for (int i=0; i<uploadTimes; i++){
                // The last chunk takes only the remaining bytes; in the 10 MiB example, chunk 2
                // reads 10 - 8 = 2 MiB from offset 8 MiB.
                nextByteSize = (int) ((i+1)*CHUNK_SIZE > fileSize?(fileSize-i*CHUNK_SIZE):CHUNK_SIZE);
                fis.seek(i*CHUNK_SIZE);
                fis.read(buffer, 0, nextByteSize);
                // The boundary declared in Content-Type is "--" plus this token, so the body
                // delimiters written as "----" plus the token are the multipart form "--" plus
                // boundary.
                String boundaryMessage = String.valueOf(System.currentTimeMillis());
                // A fresh connection is opened for every chunk, and the previous one is released
                // first.
                if (httpConn != null) {
                    httpConn.disconnect();
                }
                httpConn = (HttpURLConnection) serverUrl.openConnection();
                httpConn.setConnectTimeout(6000);
                httpConn.setReadTimeout(10000);
                httpConn.setDoOutput(true);
                httpConn.setRequestMethod("POST");
                httpConn.setUseCaches(false);
                httpConn.setRequestProperty("User-Agent", "BAIDU_NETDISK");
                httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "--"
                        + boundaryMessage);
                httpConn.setAllowUserInteraction(false);
                // 设置二进制数据 binary
                httpConn.setRequestProperty("Content-Transfer-Encoding", "binary");
                // 编码数据
                sBuffer = new StringBuffer();
                sBuffer.append("----").append(boundaryMessage).append("\r\n");
                sBuffer.append(
                        "Content-Disposition: form-data; name=\"Filename\"")
                        .append("\r\n\r\n");
                sBuffer.append(fileName).append("\r\n");
                // The part headers are built here only to measure their byte length and are built
                // again below for writing, so both copies must stay identical or Content-Length
                // will not match.
                int fixLength = 0;
                int dataLength = 0;
                fixLength += sBuffer.toString().getBytes().length;

                sBuffer = new StringBuffer();
                sBuffer.append("----").append(boundaryMessage).append("\r\n");
                sBuffer.append(
                        "Content-Disposition: form-data; name=\"FileData\"; filename=\"")
                        .append(fileName).append("\"\r\n");
                sBuffer.append("Content-Type: application/octet-stream").append(
                        "\r\n\r\n");
                fixLength += sBuffer.toString().getBytes().length;
                dataLength += nextByteSize;

                sBuffer = new StringBuffer();
                sBuffer.append("\r\n----").append(boundaryMessage).append("\r\n");
                sBuffer.append("Content-Disposition: form-data; name=\"Upload\"")
                        .append("\r\n\r\n");
                sBuffer.append("Submit Query").append("\r\n");
                sBuffer.append("----").append(boundaryMessage).append("--");
                fixLength += sBuffer.toString().getBytes().length;

                // Fixed-length streaming needs the exact total of the fixed parts plus the chunk
                // bytes; writing more or fewer bytes makes the request fail.
                int totalLength = fixLength + dataLength;
                // 设置总数据长度
                httpConn.setRequestProperty("Content-Length", String
                        .valueOf(totalLength));
                // 设置包的长度不分割
                httpConn.setFixedLengthStreamingMode(totalLength);
                OutputStream output = null;
                output = httpConn.getOutputStream();
                sBuffer = new StringBuffer();
                sBuffer.append("----").append(boundaryMessage).append("\r\n");
                sBuffer.append(
                        "Content-Disposition: form-data; name=\"Filename\"")
                        .append("\r\n\r\n");
                sBuffer.append(fileName).append("\r\n");
                output.write(sBuffer.toString().getBytes());

                sBuffer = new StringBuffer();
                sBuffer.append("----").append(boundaryMessage).append("\r\n");
                sBuffer.append(
                        "Content-Disposition: form-data; name=\"FileData\"; filename=\"")
                        .append(fileName).append("\"\r\n");
                sBuffer.append("Content-Type: application/octet-stream").append(
                        "\r\n\r\n");

                // 这里将缓冲输出流中的数据包发出去
                output.write(sBuffer.toString().getBytes());
                /* 写入文件本身 */
                int uploadBufferTimes = (int) Math.ceil(nextByteSize / (double)BUFFER_SIZE);
                int nextBufferSize = 0;
                for (int j=0; j<uploadBufferTimes; j++) {
                    nextBufferSize = (int) ((j+1)*BUFFER_SIZE > nextByteSize?(nextByteSize-j*BUFFER_SIZE):BUFFER_SIZE);
                    output.write(buffer, j*BUFFER_SIZE, nextBufferSize);
                    uploaded += nextBufferSize;
                    // The percent is measured over the whole file, not the chunk, and fileSize is
                    // above 0 whenever this loop runs.
                    percent = (int) (100L*uploaded/fileSize);
                }
                sBuffer = new StringBuffer();
                sBuffer.append("\r\n----").append(boundaryMessage).append("\r\n");
                sBuffer.append("Content-Disposition: form-data; name=\"Upload\"")
                        .append("\r\n\r\n");
                sBuffer.append("Submit Query").append("\r\n");
                // 最后添加文件的边界字符串
                sBuffer.append("----").append(boundaryMessage).append("--");
                output.write(sBuffer.toString().getBytes());
                output.flush();
                output.close();
                // Reading a response header completes the request; a response without Content-MD5
                // aborts the whole upload.
                String md5 = httpConn.getHeaderField("Content-MD5");
                if (md5 == null) throw new NetdiskException("incorrect Content-MD5");
                list.add(md5);
                now = SystemClock.elapsedRealtime();
                // Progress is reported at most once per listener interval and only when the
                // percent changed; because the check runs once per chunk, 4 MiB is the finest
                // step.
                if ((now - lastTime) > pl.getProgressInterval() && percent != lastPercent) {
                    pl.onProgress(uploaded, fileSize);
                    lastTime = now;
                    lastPercent = percent;
                    // A transfer stopped before its end fails, so no file is made of part of it.
                    if (!pl.shouldContinue() && uploaded < fileSize) {
                        throw new QuotaException(uploaded, fileSize);
                    }
                }
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs even when a chunk throws, so the file and the last connection are released.
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return list;
    }

    /**
     * A missing or unreadable errno counts as 0, meaning success; -6 becomes SessionException and
     * any other nonzero code becomes ApiErrorException carrying the JSON.
     */
    private void checkErrno(JSONObject json) throws ApiErrorException, SessionException {
        int errno = 0;
        try {
            errno = json.getInt("errno");
        } catch (JSONException e) {
        }
        if (errno == -6) throw new SessionException();
        if (errno != 0) throw new ApiErrorException(errno, json);
    }

    /**
     * Takes the size from the file channel and closes the stream even when size() throws.
     */
    private static long getFileSize(String filePath) throws IOException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            return fis.getChannel().size();
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
    }
    
    /**
     * 上传单个文件
     */
    public CreateResult uploadFile(String path, String fullPath, ProgressListener pl) throws NetdiskException, IOException {
        // This one size drives the upload key, the chunking and precreate, so the file must not
        // change while it is uploaded.
        long fileSize = getFileSize(fullPath);
        // 1. 请求服务器获取上传地址
        String uploadKey = client.requestUploadKey(fileSize, null, 0L);
        // 2. 分块上传文件
        String fileName = AppUtils.getFileNameFromPath(path);
        List blocks = uploadChunks(uploadKey, fileSize, fullPath, fileName, pl);
        long lastModified = new File(fullPath).lastModified();
        // lastModified is in milliseconds and precreate receives seconds, e.g. 12345 ms becomes
        // 12.
        CreateResult cr = client.precreate(path, fileSize, 0, blocks, 0L, lastModified/1000);
        return cr;
    }

    /**
     * 请求缩略图地址
     * @param s3Handle
     * @return 缩略图的rul 如果获取失败,则返回null
     */
    public String getThumbnailUrl(String s3Handle) {
        // Two form fields are sent: sizelist, the JSON array [5,3,2], and filelist, a one-element
        // array holding {"s3_handle": handle}.
        List params = new ArrayList();
        
        ArrayList<Integer> size = new ArrayList<Integer>();
        size.add((int)5);
        size.add((int)3);
        size.add((int)2);
        JSONArray jsonSize = new JSONArray(size);
        params.add(new BasicNameValuePair("sizelist", jsonSize.toString()));
        List list = new ArrayList();
        HashMap map = new HashMap();
        map.put("s3_handle", s3Handle);
        list.add(new JSONObject(map));
        JSONArray fileList = new JSONArray(list);
        params.add(new BasicNameValuePair("filelist", fileList.toString()));

        LogUtils.logVerbose(TAG, "params = " + params.toString());
        
        String s5Url = null;
        try {
            JSONObject json = ApiRequest.call(HttpMethod.POST, client.getApiHost(), "thumbnail", 1,
                    params, client.getOauth());
            // Error codes become exceptions here, so parsing runs only when errno is 0 or absent.
            checkErrno(json); 
            /*解析结果*/
            LogUtils.logVerbose(TAG, "从服务器收到的JSON " + json.toString());
            // 优先取url5，没有则取url3
            JSONArray jsonArray = json.getJSONArray("infolist");
            // Each entry overwrites s5Url, so only the last one counts. A non-empty url5 wins;
            // otherwise url3 is read with getString, and a missing url3 throws JSONException,
            // which is logged and leaves that entry's empty url5 in s5Url. An empty infolist
            // returns null.
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject object = (JSONObject)jsonArray.opt(i);
                s5Url = object.optString("url5");
                s5Url = TextUtils.isEmpty(s5Url)?object.getString("url3"):s5Url;
            }
        } catch (NetdiskException e) {
            LogUtils.logErrorWithThrowable(TAG, "和服务器通信失败:" + s3Handle, e);
        } catch (JSONException e) {
            LogUtils.logErrorWithThrowable(TAG, "解析参数失败：" + s3Handle, e);
        }
        return s5Url;
    }
    
    public void downloadThumbnail(String s3Handle, String localThumbnailPath){
        File file = new File(localThumbnailPath);
        // An existing file is kept as it is; only a missing thumbnail is downloaded, after its
        // parent directory is created.
        if (!file.exists()){
            File parentFile = file.getParentFile();
            if (!parentFile.exists()){
                parentFile.mkdirs();
            }
            LogUtils.logVerbose(TAG, " s3Handle = " + s3Handle);
            client.download(s3Handle, localThumbnailPath, 0L, new ProgressTracker(this));
        }
    }

}
