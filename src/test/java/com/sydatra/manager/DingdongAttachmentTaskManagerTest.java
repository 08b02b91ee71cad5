/*
 * Runs uploads and downloads through the attachment task manager of account 10001's runtime
 * against the backend, then checks progress offsets, byte-for-byte contents, resume offsets, error
 * codes and thumbnails. Results arrive on callbacks, so each helper counts down a latch when the
 * state it waits for is reported, and await keeps idling the main looper until the latch opens.
 * Test files are written to the app cache dir and read back with java.nio. The runtime and task
 * manager are set up before each test, and the backend is reset after it.
 */
package com.sydatra.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.os.Looper;

import com.sydatra.Host;
import com.sydatra.app.DingdongAppInterface;
import com.sydatra.attachment.DingdongAttachment;
import com.sydatra.base.DingdongFile;
import com.sydatra.base.DingdongObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Attachments go up in fragments and come back through the task manager and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class DingdongAttachmentTaskManagerTest {
    private static final String GROUP = "20001";

    private DingdongAppInterface runtime;
    private DingdongAttachmentTaskManager tasks;

    @Before
    public void setUp() {
        runtime = Host.runtime("10001");
        tasks = (DingdongAttachmentTaskManager) runtime.getManager(8);
    }

    @After
    public void tearDown() {
        backend.Backend.reset();
    }

    /** Runs the main looper until the latch opens (at most 60 s). */
    private static void await(CountDownLatch latch) throws InterruptedException {
        // The latch is polled every 5 ms while the main looper runs what the transfers posted, and
        // the test fails once 60 000 ms have passed.
        long end = System.currentTimeMillis() + 60000;
        while (!latch.await(5, TimeUnit.MILLISECONDS)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        // One more idle runs whatever the final callback posted before the caller reads the
        // result.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private File write(String name, byte[] data) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
        return file;
    }

    /** Uploads through the manager as the compose screen does; progress gets one entry per fragment answered. */
    private DingdongAttachment.UploadContext upload(File file, final List<Long> progress) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final DingdongAttachment.UploadContext[] result = new DingdongAttachment.UploadContext[1];
        DingdongAttachment.UploadParams params = new DingdongAttachment.UploadParams();
        // fileName receives the file's full path and filePath the group id.
        params.fileName = file.getPath();
        params.filePath = GROUP;
        params.type = 1;
        tasks.enqueueUpload(params, new DingdongAttachment.UploadCallback() {
            @Override
            public void onProgress(int taskId, DingdongAttachment.UploadParams p, long current, long total) {
                progress.add(current);
            }

            @Override
            public void onResult(int taskId, DingdongAttachment.UploadParams p, DingdongAttachment.UploadContext context) {
                // Only state 4 opens the latch; other results are ignored, so an upload that never
                // reaches it ends in await's timeout.
                if (context.state == 4) {
                    result[0] = context;
                    done.countDown();
                }
            }
        });
        await(done);
        return result[0];
    }

    /** Downloads as the detail screen does: into the temp path of the id, then to the save path of the name. */
    private class Download implements DingdongAttachment.DownloadCallback {
        final CountDownLatch done = new CountDownLatch(1);
        DingdongAttachment.DownloadContext result;
        final DingdongAttachment.DownloadParams params = new DingdongAttachment.DownloadParams();
        int taskId;

        Download(String fileId, String name, long size) {
            params.filePath = GROUP;
            params.type = 1;
            params.fileUrl = fileId;
            params.fileSize = size;
            // peerUin holds the temp path derived from the id and fileSha the save path derived
            // from the name; the pause test reads the temp file through peerUin.
            params.peerUin = DingdongFile.getTempFilePath(fileId);
            params.fileSha = DingdongFile.getSaveFilePath(name);
            taskId = tasks.enqueueDownload(params, this);
        }

        @Override
        public void onProgress(int id, DingdongAttachment.DownloadParams p, long current, long total) {
        }

        @Override
        public void onResult(int id, DingdongAttachment.DownloadParams p, DingdongAttachment.DownloadContext context) {
            // Only state 3 opens the latch, and result stays null until then, which the pause test
            // checks.
            if (context.state == 3) {
                result = context;
                done.countDown();
            }
        }
    }

    /** The files this process holds open. */
    private static List<String> openFiles() throws Exception {
        List<String> open = new ArrayList<String>();
        // Each /proc/self/fd entry is a symbolic link to whatever that descriptor holds, so
        // reading the links lists the open files.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                open.add(Files.readSymbolicLink(fd.toPath()).toString());
            } catch (java.io.IOException e) {
                // closed while listed
            }
        }
        return open;
    }

    private static byte[] randomBytes(int size) {
        byte[] data = new byte[size];
        // Seeding with the size gives the same bytes for a given size on every run.
        new Random(size).nextBytes(data);
        return data;
    }

    @Test
    public void fileGoesUpInFragmentsAndComesBackByteForByte() throws Exception {
        byte[] data = randomBytes(150000);
        List<Long> progress = new ArrayList<Long>();
        File report = write("report.bin", data);
        DingdongAttachment.UploadContext up = upload(report, progress);
        assertEquals(0, up.retryCount);
        // The source file must be closed once the upload has finished.
        assertFalse(openFiles().contains(report.getCanonicalPath()));
        assertFalse(up.compressed);
        // 4096 first, then 20480 a fragment (the test network is mobile): each answer names the next offset.
        assertEquals(Arrays.asList(4096L, 24576L, 45056L, 65536L, 86016L, 106496L, 126976L, 147456L), progress);

        // The upload's sourcePath is the id the download asks for.
        Download down = new Download(up.sourcePath, "report.bin", data.length);
        await(down.done);
        assertEquals(0, down.result.errorCode);
        assertEquals(DingdongFile.getSaveFilePath("report.bin"), down.result.savePath);
        assertArrayEquals(data, Files.readAllBytes(new File(down.result.savePath).toPath()));

        // The same content again: the server already holds it, so no fragment is sent.
        List<Long> again = new ArrayList<Long>();
        // Identical bytes under another name.
        DingdongAttachment.UploadContext second = upload(write("copy.bin", data), again);
        assertEquals(0, second.retryCount);
        assertTrue(second.compressed);
        assertEquals(up.sourcePath, second.sourcePath);
        // The same id and an empty progress list show no fragment went up.
        assertTrue(again.isEmpty());
    }

    @Test
    public void pausedDownloadResumesFromItsOffset() throws Exception {
        byte[] data = randomBytes(300000);
        String fileId = upload(write("big.bin", data), new ArrayList<Long>()).sourcePath;
        Download down = new Download(fileId, "big.bin", data.length);
        // One idle lets the transfer start before it is paused.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The transfer is under way (or done) when the pause stops it.
        assertTrue(tasks.pauseDownload(down.taskId));
        File temp = new File(down.params.peerUin);
        long length;
        // The loop waits until the temp file's length holds across a 50 ms sleep, so the stopped
        // transfer no longer writes when the file is rewritten.
        do {
            length = temp.length();
            Thread.sleep(50);
        } while (temp.length() != length);
        // What the stopped transfer left, marked so that a fresh start instead of a resume would show.
        int offset = 100000;
        byte[] part = new byte[offset];
        RandomAccessFile file = new RandomAccessFile(temp, "rw");
        file.setLength(0);
        file.write(part);
        file.close();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // While paused, no finishing result has been reported.
        assertEquals(null, down.result);

        assertTrue(tasks.resumeDownload(down.taskId));
        await(down.done);
        assertEquals(0, down.result.errorCode);
        byte[] expected = data.clone();
        System.arraycopy(part, 0, expected, 0, offset);
        assertArrayEquals(expected, Files.readAllBytes(new File(down.result.savePath).toPath()));
    }

    @Test
    public void downloadOfAnUnknownFileFailsWithTheServersError() throws Exception {
        Download down = new Download("no-such-file", "none.bin", 10);
        await(down.done);
        // The server's error code reaches the download result, and no file is created at the save
        // path.
        assertEquals(-6101, down.result.errorCode);
        assertFalse(new File(DingdongFile.getSaveFilePath("none.bin")).exists());
    }

    @Test
    public void thumbnailRequestReturnsAnImage() throws Exception {
        // A 200 by 100 image; a 64*64 request gives 64 wide and 32 tall, keeping the 2:1 ratio.
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String fileId = upload(write("photo.png", png.toByteArray()), new ArrayList<Long>()).sourcePath;

        DingdongAttachmentThumbManager thumbs = (DingdongAttachmentThumbManager) runtime.getManager(9);
        final CountDownLatch shown = new CountDownLatch(1);
        thumbs.addObserver(new DingdongObserver() {
            @Override
            public boolean acceptsNotification(Object filter) {
                // Only notifications for the key "10001", the one passed to requestThumbPath, open
                // the latch.
                return "10001".equals(filter);
            }

            @Override
            public void onNotified(Object payload) {
                shown.countDown();
            }
        });
        // No thumbnail exists yet, so the request returns null and makes it in the background
        // before notifying.
        assertEquals(null, thumbs.requestThumbPath("10001", 1, GROUP, fileId, "64*64", true));
        await(shown);
        String path = thumbs.getExistingThumbPath("10001", "64*64");
        assertNotNull(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        assertEquals(64, bounds.outWidth);
        assertEquals(32, bounds.outHeight);

        // The row's view asks the bitmap manager, which loads it in the background and keeps it.
        DingdongBitmapManager bitmaps = (DingdongBitmapManager) runtime.getManager(12);
        final CountDownLatch loaded = new CountDownLatch(1);
        bitmaps.addObserver(new DingdongObserver() {
            @Override
            public boolean acceptsNotification(Object filter) {
                return true;
            }

            @Override
            public void onNotified(Object payload) {
                loaded.countDown();
            }
        });
        // The first call returns null and starts the background load; once the observer fires, the
        // same call returns the kept 64-wide bitmap.
        assertEquals(null, bitmaps.getFileThumb(path, 64, 64));
        await(loaded);
        assertEquals(64, bitmaps.getFileThumb(path, 64, 64).getWidth());
    }
}
