/*
 * Keeps one attachment's size, download progress and status, server file name, hashes, key and
 * local path, and converts them to and from Extdata.pbAccessory. The pb constructor copies every
 * carried field and clones the byte arrays. toPbAccessory writes the fields back, skipping empty
 * byte fields and an empty local path. The description behind getFileName and setFileName is never
 * read from or written to the pb form.
 */
package com.sydatra.business.approval.core.datacenter.datamodel;

import android.text.TextUtils;

import com.tencent.mobileqq.pb.ByteStringMicro;

// 附件细节，此类为附件的抽象类
public class Accessory implements IAccessoryDetail
{
	private long fileSize; // 文件大小
	private long pos; // 下载进度条
	private int status; // 下载状态
	/**
	 * Exposed through getSrvUrl and setSrvUrl, while getFileName and setFileName use description
	 * instead.
	 */
	private String fileName; // 服务器fileName
	private String description; // 描述
	private byte[] uuid; // 文件唯一标识符
	private byte[] sha; // sha值
	private byte[] md5; // md5值
	private byte[] upKey; // 文件获取密钥
	private String localpath; // 本地路径

	public Accessory(Extdata.pbAccessory acc)
	{
		this.fileSize = acc.fileSize.get();
		this.pos = acc.pos.get();
		this.status = acc.status.get();
		this.fileName = acc.fileName.get();
		// The clone keeps this object's arrays apart from the pb message's bytes.
		this.uuid = acc.uuid.get().toByteArray().clone();
		this.sha = acc.sha.get().toByteArray().clone();
		this.md5 = acc.md5.get().toByteArray().clone();
		this.upKey = acc.upKey.get().toByteArray().clone();
		this.localpath = acc.localpath.get();

	}

	/**
	 * Leaves every field at its default (zero numbers, null strings and arrays), as when
	 * Accessories.getDetail creates one.
	 */
	public Accessory()
	{

	}

	/**
	 * 将Accessory转化为pbAccessory
	 * 
	 * @return 一个新的pbAccessory对象
	 */
	public Extdata.pbAccessory toPbAccessory()
	{
		Extdata.pbAccessory pbacc = new Extdata.pbAccessory();
		pbacc.fileSize.set(fileSize);
		pbacc.pos.set(pos);
		pbacc.status.set(status);
		pbacc.fileName.set(fileName);
		// Byte fields stay unset when null or zero-length, so a blank Accessory encodes only its
		// size, position, status and server name.
		if (uuid != null && uuid.length > 0)
		{
			pbacc.uuid.set(ByteStringMicro.copyFrom(uuid));
		}
		if (sha != null && sha.length > 0)
		{
			pbacc.sha.set(ByteStringMicro.copyFrom(sha));
		}
		if (md5 != null && md5.length > 0)
		{
			pbacc.md5.set(ByteStringMicro.copyFrom(md5));
		}
		if (upKey != null && upKey.length > 0)
		{
			pbacc.upKey.set(ByteStringMicro.copyFrom(upKey));
		}
		if (!TextUtils.isEmpty(localpath))
		{
			pbacc.localpath.set(localpath);
		}
		return pbacc;
	}

	/**
	 * 获取文件大小
	 */
	@Override
	public long getFileSize()
	{
		return this.fileSize;
	}

	/**
	 * 获取下载进度条
	 */
	@Override
	public long getPos()
	{
		return this.pos;
	}

	/**
	 * 获取文件下载状态
	 */
	@Override
	public int getStatus()
	{
		return this.status;
	}

	/**
	 * 获取下载链接
	 */
	@Override
	public String getSrvUrl()
	{
		return this.fileName;
	}

	/**
	 * 获取文件名
	 */
	@Override
	public String getFileName()
	{
		return this.description;
	}

	/**
	 * 获取唯一标识符
	 */
	@Override
	public byte[] getUuid()
	{
		return this.uuid;
	}

	/**
	 * 获取SHA值
	 */
	@Override
	public byte[] getSha()
	{
		return this.sha;
	}

	/**
	 * 获取md5值
	 */
	@Override
	public byte[] getMd5()
	{
		return this.md5;
	}

	/**
	 * 获取服务器所返回的文件密钥
	 */
	@Override
	public byte[] getUpKey()
	{
		return this.upKey;
	}

	/**
	 * 获取本地路径
	 */
	@Override
	public String getLocalpath()
	{
		return this.localpath;
	}

	/**
	 * 设置文件大小
	 */
	@Override
	public void setFileSize(long size)
	{
		this.fileSize = size;
	}

	/**
	 * 设置下载文件当前位置
	 */
	@Override
	public void setPos(long position)
	{
		this.pos = position;
	}

	/**
	 * 设置下载状态
	 */
	@Override
	public void setStatus(int statusCode)
	{
		this.status = statusCode;
	}

	/**
	 * 设置下载链接
	 */
	@Override
	public void setSrvUrl(String url)
	{
		this.fileName = url;
	}

	/**
	 * 设置文件名
	 */
	@Override
	public void setFileName(String name)
	{
		this.description = name;
	}

	/**
	 * 设置唯一标识符
	 */
	@Override
	public void setUuid(byte[] uuid)
	{
		// Stores the caller's array without cloning, so later writes to that array show through
		// here and in toPbAccessory.
		this.uuid = uuid;
	}

	/**
	 * 设置SHA值
	 */
	@Override
	public void setSha(byte[] sha)
	{
		// Clones the argument, so a null sha throws NullPointerException; the same holds for
		// setMd5 and setUpKey.
		this.sha = sha.clone();
	}

	/**
	 * 设置MD5值
	 */
	@Override
	public void setMd5(byte[] md5)
	{
		this.md5 = md5.clone();
	}

	/**
	 * 设置下载密钥
	 * 
	 * @param upKey
	 */
	@Override
	public void setUpKey(byte[] upKey)
	{
		this.upKey = upKey.clone();
	}

	/**
	 * 设置本地路径
	 * 
	 * @param path
	 */
	@Override
	public void setLocalpath(String path)
	{
		this.localpath = path;
	}

}
