/*
 * Hashes strings to uppercase hex MD5 and applies a reversible XOR scheme keyed by that hash.
 * encode puts a fixed salt in front of both key and text, then XORs each char with the hex digest
 * of salt plus key. decode repeats the same XOR and accepts the result only if it starts with the
 * salt, which is how a wrong key yields an empty string.
 */
package com.cybedor.diver.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @title MD5加密, 异或加密
 * */
public class CryptoUtils
{

// salt
private static String salt = "http:\\wwww.vendor.example";

/**
 * MD5加密
 * */
@SuppressLint("DefaultLocale")
public static String md5(String origin)
{
	// 返回的MD5结果
	String reStr = null;

	// 判断origin是否为空
	if (TextUtils.isEmpty(origin))
	{
		// Null or empty input hashes the salt instead, so the method always has bytes to digest.
		origin = salt;
	}

	try
	{
		// 获取md5
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(origin.getBytes());

		byte[] b = md.digest();

		// 转成十六进制字符串
		StringBuffer buf = new StringBuffer("");
		int i;

		for (int offset = 0; offset < b.length; offset++)
		{
			// Java bytes are signed, so negatives are shifted into 0..255 and values below 16 get
			// a leading zero: -1 becomes ff and 10 becomes 0a, keeping the digest at 32 hex chars.
			i = b[offset];

			if (i < 0)
				i += 256;

			if (i < 16)
				buf.append("0");

			buf.append(Integer.toHexString(i));

		}

		reStr = buf.toString().toUpperCase();
	}
	catch (NoSuchAlgorithmException e)
	{
		e.printStackTrace();
		reStr = "";
	}

	return reStr;
}

/**
 * 异或加密
 * 
 * @param key
 *            md5(key)作为私钥
 * @param origin
 *            需要加密的信息
 * @return 加密后输出
 * */
public static String encode(String key, String origin)
{
	if (!TextUtils.isEmpty(origin))
	{
		StringBuffer buffer = new StringBuffer();

		// 和salt拼接后异或
		key = salt + key;
		origin = salt + origin;

		byte[] md5Key = CryptoUtils.md5(key).getBytes();

		for (int i = 0; i < origin.length(); i++)
		{
			// The key bytes are the ASCII chars of the 32-char hex digest, reused cyclically by i
			// % 32; XOR with the same key is its own inverse, which decode relies on.
			buffer.append((char) (origin.charAt(i) ^ (md5Key[i % 32])));
		}

		return buffer.toString();
	}
	return "";
}

/**
 * 去异或
 * 
 * @param key
 *            私钥
 * @param encode
 *            已经加密的信息
 * @return 解密后的信息
 * */
public static String decode(String key, String encode)
{
	if (!TextUtils.isEmpty(encode))
	{
		StringBuffer buffer = new StringBuffer();

		key = salt + key;
		byte[] md5Key = CryptoUtils.md5(key).getBytes();

		for (int i = 0; i < encode.length(); i++)
		{
			buffer.append((char) (encode.charAt(i) ^ (md5Key[i % 32])));
		}

		String decodeStr = buffer.toString();
		// A wrong key leaves text without the salt prefix, and that case is reported as an empty
		// string.
		if (!decodeStr.startsWith(salt))
			return "";

		return decodeStr.substring(salt.length());
	}
	return "";
}

public static String decrypt(String key, String encode)
{
	return decode(key, encode);
}

}
