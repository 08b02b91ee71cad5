/*
 * Uploads a local file over HTTP in fragments and resumes from whatever offset the server reports.
 * upload opens the file and then loops: sendFragment reads a chunk sized by calcFragmentSize,
 * encodeFragment frames it with the ticket, session key, file size and offset, and startRequest
 * sends it; decodeResponse then reads the result code, completion flag and server offset. When the
 * server offset differs from clientOffset, the stream is reopened or skipped to match before the
 * next fragment. file, uploadTicket and sessionKey must be set before upload, and abort can stop
 * the loop from another thread.
 */
package com.sydatra.attachment;

import com.sydatra.base.DingdongHttpClient;
import com.sydatra.base.DingdongNetwork;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.wstt.SSCM.SSCM;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件附件上传
 *
 *
 */
public class DingdongFileAttachmentHttpUploader extends DingdongHttpClient {

	private static final String TAG = "DingdongFileAttachmentHttpUploader";

	public File file;
	protected InputStream inputStream;
	protected SSCM sscm;
	protected long fileSize;
	protected long clientOffset; // 客户端每次发送前的offset，用来发给服务器
	protected long serverOffset; // 服务器受到的offset
	protected int serverFlag; // 服务器返回标志0/1，1表示上传完成
	/**
	 * Both flags are volatile because abort can run on another thread while upload loops and reads
	 * them.
	 */
	protected volatile boolean uploading;
	protected volatile boolean cancelled;

	/**
	 * Both are written into every fragment with a 16-bit length prefix.
	 */
	public byte[] uploadTicket;
	public byte[] sessionKey;

	public DingdongFileAttachmentHttpUploader(int peer) {
		super(1, peer);
		this.requestMode = 1;
		this.headers.put("Accept-Encoding", "identity");
		this.headers.put("charset", "UTF-8");
		this.headers.put("cache-control", "no-cache");
		this.headers.put("Connection", "Keep-Alive");
		this.headers.put("Content-type", "text/octet");
		this.headers.put("User-Agent", "DingdongAndroid1.0.0");

		this.headers.put("Net-type", DingdongNetwork.isWifiConnected() ? "wifi" : "gprs");
		this.sscm = new SSCM();
		this.sscm.a();
	}

	/**
	 * 启动上传,只有上一次上传完成之后才能发起下一次上传.
	 * 
	 * @return 错误码,0表示成功
	 */
	public int upload() {

		// A second call while one is running returns 1 and changes nothing.
		if (this.uploading) {

			return 1;
		}

		// 打开文件流
		if (this.inputStream == null) {
			// The file is opened only when no stream is held; openStream's errors (4 for a missing
			// or unopenable file, 5 for an empty file) are returned as they are.
			int result = this.openStream();
			if (result != 0) {
				return result;
			}
		}

		this.cancelled = false;
		this.uploading = true;

		// -1 is returned when a fragment gets no response or a skip fails.
		int result = -1;
		while (true) {
			// 发送一片上传数据
			if (!this.sendFragment()) {
				// 10 covers a read error, end of stream or failed encoding inside sendFragment.
				result = 10;
				break;
			}
			// 检查是否被中断上传
			if (this.cancelled) {
				// The flag is checked after the request returns, so an abort during a fragment
				// ends with 3 even if that fragment's response arrived.
				result = 3;
				break;
			}
			// 分片返回
			if (this.response == null) {
				break;
			}
			// 请求出错
			if (this.response.errorType != 0) {
				result = this.response.errorCode;
				break;
			}
			// HTTP状态码错误
			if ((200 != this.response.statusCode) && (206 != this.response.statusCode)) {
				result = this.response.statusCode;
				break;
			}
			// 解析报文
			int decodeResult = this.decodeResponse(this.response.body);
			if (decodeResult != 0) {
				result = decodeResult;
				break;
			}
			// 如果已经上传完成，退出循环
			if (1 == this.serverFlag) {
				// serverFlag 1 means the upload is complete, and decodeResult is 0 at this point.
				result = decodeResult;
				break;
			}
			long skipCount = 0;
			if (QLog.isColorLevel()) {
				QLog.i(TAG, 2, "mClientId[" + this.clientId + "]:before fix mClientUploadOffset[" + this.clientOffset + "],mServerReturnOffset[" + this.serverOffset + "].");
			}
			// If the server is behind, the file is reopened and serverOffset bytes are skipped;
			// for example, with the client at 8192 and the server at 4096, 4096 bytes are skipped
			// from the start. If the server is ahead, only the gap from the current position is
			// skipped. openStream also resets clientOffset to 0 through closeStream.
			if (this.serverOffset < this.clientOffset) {
				skipCount = this.serverOffset;
				int openResult = this.openStream();
				if (openResult != 0) {
					result = openResult;
					break;
				}
				// This check comes after reopening because fileSize is refreshed there; an offset
				// past the end gives 11.
				if (this.serverOffset > this.fileSize) {
					result = 11;
					break;
				}
			} else if (this.serverOffset > this.clientOffset) {
				skipCount = this.serverOffset - this.clientOffset;
			}
			if (0L != skipCount) {
				try {
					long skipedBytesCount = this.inputStream.skip(skipCount);
					// A short skip leaves the stream out of line with serverOffset, so the loop
					// ends with -1.
					if (skipedBytesCount != skipCount) {
						QLog.e(TAG, 1, "mClientId[" + this.clientId + "]:startUpload skip stream error -> skipByteCount[" + skipCount + "]!=realSkipByteCount[" + skipedBytesCount + "].");
						break;
					}
				} catch (IOException e) {
					QLog.e(TAG, 1, "mClientId[" + this.clientId + "]:startUpload skip stream error -> " + e.toString());
					break;
				}
			}
			// From here on, the stream position and clientOffset both equal serverOffset.
			this.clientOffset = this.serverOffset;
			if (QLog.isColorLevel()) {
				QLog.i(TAG, 2, "mClientId[" + this.clientId + "]: after fix mClientUploadOffset[" + this.clientOffset + "],mServerReturnOffset[" + this.serverOffset + "].");
			}
			// 触发进度回调
			if (this.progressCallback != null) {
				this.progressCallback.onProgress(this.clientOffset, this.fileSize);
			}
		}
		// closeStream also zeroes clientOffset and fileSize, so the next upload starts sending
		// from offset 0 until the server reports otherwise.
		this.closeStream();
		this.uploading = false;
		return result;
	}

	/**
	 * cancelled is set even when nothing is uploading, but upload clears it on entry, so an abort
	 * before upload starts has no effect on that upload.
	 */
	public void abort() {
		if (this.uploading){
			cancelRequest();
		}
		this.cancelled = true;
	}

	private boolean sendFragment() {
		boolean success = false;
		int fragmentSize = this.calcFragmentSize();
		byte[] fragmentData = new byte[fragmentSize];
		int realReadSize = 0;
		try {
			// The read may return fewer bytes than requested; only realReadSize bytes are encoded
			// and counted, and -1 means end of stream.
			realReadSize = this.inputStream.read(fragmentData, 0, fragmentSize);
		} catch (IOException e) {
			QLog.e(TAG, 1, "mClientId[" + this.clientId + "]:send fragment error -> " + e.toString());
			return false;
		}
		if (realReadSize < 0) {
			QLog.e(TAG, 1, "mClientId[" + this.clientId + "]:send fragment error -> end of stream.");
			return false;
		}
		if (!this.encodeFragment(fragmentData, realReadSize)) {
			QLog.e(TAG, 1, "mClientId[" + this.clientId + "]:send fragment error -> encode send data fail.");
		} else {
			// If encoding fails, nothing is sent and false is returned. clientOffset advances only
			// after the request, so the header carried the offset from before this fragment.
			this.startRequest();
			// 更新客户端发送进度
			this.clientOffset += realReadSize;
			this.sscm.b();
			success = true;
		}
		return success;
	}

	private boolean encodeFragment(byte[] data, int dataSize) {
		// The body after the 16-byte head holds two 2-byte length prefixes, the ticket, the key,
		// three 4-byte ints and the data. For example, a 32-byte ticket, a 16-byte key and 4096
		// data bytes give 2+32+2+16+12+4096 = 4160, and the buffer is 4176.
		int dataLength = 2 + this.uploadTicket.length + 2 + this.sessionKey.length + 4 + 4 + 4 + dataSize;
		int bufSize = 16 + dataLength;
		byte[] buf = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(bufSize);
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// The head is four big-endian ints: a fixed constant, 1000, 0 and dataLength.
			dos.writeInt(-1412589450);
			dos.writeInt(1000);
			dos.writeInt(0);
			dos.writeInt(dataLength);
			dos.writeShort(this.uploadTicket.length);
			dos.write(this.uploadTicket);
			dos.writeShort(this.sessionKey.length);
			dos.write(this.sessionKey);
			// fileSize and clientOffset are written as 32-bit ints.
			dos.writeInt((int) this.fileSize);
			dos.writeInt((int) this.clientOffset);
			dos.writeInt(dataSize);
			dos.write(data, 0, dataSize);
			buf = baos.toByteArray();
		} catch (IOException e) {
			QLog.e(TAG, 1, "mClientId[" + this.clientId + "]:encode send data error -> " + e.toString());
		} finally {
			try {
				baos.close();
				dos.close();
			} catch (Exception e) {
				QLog.e(TAG, 1, "mClientId[" + this.clientId + "]:encode send data error -> " + e.toString());
			}
		}
		// On an encoding error requestBody becomes null and false is returned.
		this.requestBody = buf;
		return buf != null;
	}

	private int decodeResponse(byte[] data) {
		// 9 is returned if reading the result code fails. After a 0 code, 8 bytes are skipped, and
		// the offset is read only when the flag byte is 0; otherwise serverOffset keeps its old
		// value.
		int i = 9;
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {
			dis.skip(4L);
			i = dis.readInt();
			if (i == 0) {
				dis.skip(8L);
				this.serverFlag = dis.readByte();
				if (this.serverFlag == 0) {
					this.serverOffset = dis.readInt();
				}
			} else {
				if (QLog.isColorLevel()) {
					QLog.e(TAG, 2, "mClientId[" + this.clientId + "]:server return code error -> " + i);
				}
			}
		} catch (IOException e) {
			QLog.e(TAG, 1, "mClientId[" + this.clientId + "]:decode receive data error -> " + e.toString());
		} finally {
			try {
				bais.close();
				dis.close();
			} catch (Exception e) {
				QLog.e(TAG, 1, "mClientId[" + this.clientId + "]:decode receive data error -> " + e.toString());
			}
		}

		return i;
	}

	private int calcFragmentSize() {

		// The first fragment defaults to 4096, and later ones to 20480 on mobile or 131072
		// otherwise. This default goes to sscm.a together with the file size and offset, and the
		// value it returns is the size actually read.
		int defaultFragmentSize = 0L == this.clientOffset ? 4096 : DingdongNetwork.isMobileConnected() ? 20480 : 131072;
		return this.sscm.a(BaseApplication.getContext(), this.fileSize, this.clientOffset, defaultFragmentSize);
	}

	private void closeStream() {
		if (this.inputStream != null) {
			try {
				this.inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				this.inputStream = null;
			}
		}
		// The offsets reset together with the stream so that they stay relative to a freshly
		// opened file.
		this.clientOffset = 0L;
		this.fileSize = 0L;
	}

	private int openStream() {
		// Returns 4 when the file does not exist or cannot be opened, 5 when it is empty, and
		// otherwise 0 with fileSize set.
		int result = 4;
		this.closeStream();
		if (this.file.exists()) {
			this.fileSize = this.file.length();
			if (0L == this.fileSize) {
				result = 5;
			} else {
				try {
					this.inputStream = new FileInputStream(this.file);
					result = 0;
				} catch (FileNotFoundException e) {
					QLog.e(TAG, 1, "mClientId[" + this.clientId + "]:reload stream error -> " + e.toString());
				}
			}
		}
		return result;
	}
}
