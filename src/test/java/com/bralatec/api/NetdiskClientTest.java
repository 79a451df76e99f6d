/*
 * Checks how NetdiskClient and CloudUploader fail against the local cloud-disk server
 * (CloudDiskServer). Each test first calls signedIn, which resets the card and the server,
 * completes the sign-in and builds a client from the token the app's provider now holds. The test
 * then drives the client into an error and checks the exception type and, where a file could have
 * been made, that the server's disk holds none afterwards.
 */
package com.bralatec.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

import com.bralatec.api.auth.OAuthManager;
import com.bralatec.api.error.ApiErrorException;
import com.bralatec.api.error.QuotaException;
import com.bralatec.api.error.SessionException;

import info.obreren.yycamera.CloudRun;
import info.obreren.yycamera.platform.baidu.BaiduAppKeys;
import info.obreren.yycamera.services.CloudUploader;
import info.obreren.yycamera.utils.AppUtils;
import stubserver.CloudDiskServer;

/** The client's error paths, against the cloud-disk stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetdiskClientTest {

	/**
	 * CloudRun.start must come before signIn: it empties the disk and signs everybody out, so the
	 * token read two lines on is the one this sign-in stored.
	 */
	private static NetdiskClient signedIn() throws Exception {
		CloudRun.start();
		CloudRun.signIn();
		Context app = RuntimeEnvironment.getApplication();
		return new NetdiskClient(new OAuthManager(BaiduAppKeys.apiKey, AppUtils.getTokenFromProvider(app, "baidu_baopan")));
	}

	@Test
	public void errnoMinusSixIsSessionExceptionAndOthersApiError() throws Exception {
		NetdiskClient client = signedIn();
		// A folder the disk never had must end in ApiErrorException whose text carries -9; fail()
		// marks a call that returned normally.
		try {
			client.list("/no/such/folder");
			fail();
		} catch (ApiErrorException e) {
			assertTrue(e.toString().contains("-9"));
		}
		// The same client's token stops being accepted here, so the next list call must raise
		// SessionException; the empty catch is the passing path.
		CloudDiskServer.expireSessions();
		try {
			client.list("/");
			fail();
		} catch (SessionException e) {
		}
	}

	@Test
	public void createFromBlocksTheServerDoesNotHoldFails() throws Exception {
		NetdiskClient client = signedIn();
		try {
			// The block hash names a block the server never received, so creating the file must
			// raise an error whose text carries -7.
			client.precreate("/Tuyaya/a/x.jpg", 4, 0, Arrays.asList("0123456789abcdef0123456789abcdef"));
			fail();
		} catch (ApiErrorException e) {
			assertTrue(e.toString().contains("-7"));
		}
		assertFalse(CloudDiskServer.file("/Tuyaya/a/x.jpg").exists());
	}

	@Test
	public void listedFolderStaysAFolderThroughSerialization() throws Exception {
		NetdiskClient client = signedIn();
		// The disk was emptied by signedIn, so this picture's folder is the only entry of /Tuyaya
		// and get(0) returns it.
		CloudRun.putOnDisk("/Tuyaya/旅行/lake.jpg", "lake.jpg");
		FileInfo folder = (FileInfo) client.list("/Tuyaya").get(0);
		assertTrue(folder.isDir());
		// Java serialization round-trip: the folder flag and the name must survive writing and
		// reading back.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(folder);
		}
		FileInfo back = (FileInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertTrue(back.isDir());
		assertEquals(folder.getName(), back.getName());
	}

	@Test
	public void uploadStoppedByItsListenerFailsAndCreatesNoFile() throws Exception {
		signedIn();
		Context app = RuntimeEnvironment.getApplication();
		File big = new File(app.getCacheDir(), "big.jpg");
		try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
			// 4 * 1024 * 1024 + 1 = 4194305 bytes; setLength fills the file with zero bytes.
			file.setLength(4 * 1024 * 1024 + 1);
		}
		CloudUploader uploader = new CloudUploader(new OAuthManager(BaiduAppKeys.apiKey, AppUtils.getTokenFromProvider(app, "baidu_baopan")));
		try {
			// The listener asks for progress at interval 0 and answers false to shouldContinue, so
			// the upload is stopped from its first check.
			uploader.uploadFile("/Tuyaya/a/big.jpg", big.getPath(), new ProgressListener() {
				@Override
				public long getProgressInterval() {
					return 0;
				}

				@Override
				public void onProgress(long bytes, long total) {
				}

				@Override
				public boolean shouldContinue() {
					return false;
				}
			});
			fail();
		} catch (QuotaException e) {
		}
		assertFalse(CloudDiskServer.file("/Tuyaya/a/big.jpg").exists());
	}
}
