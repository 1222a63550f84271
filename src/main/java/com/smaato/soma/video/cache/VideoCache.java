/*
 * Keeps downloaded videos in a disk LRU cache under the app's cache directory, addressed by a hash
 * of each video URL. The single static DiskLruCache is created by initCache, and until that
 * succeeds writeToCache, isCached and getCachePath return false or null. Every method passes the
 * URL through hashKey, so writes and lookups for one URL use the same key.
 */
package com.smaato.soma.video.cache;

import android.content.Context;
import android.os.StatFs;

import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.DebugLog;
import com.smaato.soma.debug.DebugMessage;
import com.smaato.soma.AsyncCallable;
import com.smaato.soma.internal.utils.DisplayUtils;
import com.jakewharton.disklrucache.DiskLruCache;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCache {

	static final String cacheDirName = StringDecoder.decode("");
	static final String tag = StringDecoder.decode("");
	
	
	private static DiskLruCache diskCache = null;
	
	public static long getCacheSize(File file) {
		return calculateCacheSize(file, 30L * 1024 * 1024); // Default size is 30MB
	}
	
	/*
	 * Returns appropriate disk cache size based on the total size of the disk. If that
	 * cannot be determined, minSize is used instead.
	 * The maximum disk cache never exceeds 100MB. The minimum disk cache never goes below 30MB.
	 */
	public static long calculateCacheSize(File diskCacheDir, long minSize) {
		// minSize is kept only when StatFs throws, and it is clamped like any other result.
		// Example: a 16 GiB disk gives 16384 MiB / 50 ≈ 328 MiB, lowered to 100MB; a 1 GiB disk
		// gives about 20 MiB, raised to 30MB.
		long cacheSize = minSize;
		
    	try {
    		StatFs stat = new StatFs(diskCacheDir.getAbsolutePath());
    		long blockSize = stat.getBlockSize();
           	int blockCount = stat.getBlockCount();
        	// blockSize is cast to long before multiplying, so count times size does not overflow
        	// int on large disks.
        	cacheSize = blockCount * (long) blockSize / 50; // 2% of total size
    	} catch (IllegalArgumentException e) {
    	        	DebugLog.log(new DebugMessage(tag, StringDecoder.decode(""), 1, DebugCategory.DEBUG));
    	}
    	
    	// Make sure cache size is 30MB < cacheSize < 100MB
    	return Math.max(Math.min(cacheSize, 100L * 1024 * 1024),
    			30L * 1024 * 1024);
	}
	
	public static String hashKey(String url) {
		return DisplayUtils.getInstance().hashString(url);
	}
	
	public static boolean initCache(final Context context) {
		if (context == null) {
			return false;
		}
	
		// Below should happen only initially
		if (diskCache == null) {
			// Runs only while diskCache is null; the value from execute() is cast to Boolean and
			// returned, and once the cache exists later calls return true at once.
			return (Boolean) new AsyncCallable() {
				public Boolean call() throws Exception {
					File cacheDir = getCacheDirectory(context);
					if (cacheDir == null) {
						return false;
					}
		        	
		        	cacheDir.mkdirs();
		        	long diskCacheSize = getCacheSize(cacheDir);
		        
		        	try {
		        		// App version 1 and one value per entry, so each video is a single file at
		        		// index 0, the index used by writeToCache and getCachePath.
		        		diskCache = DiskLruCache.open(cacheDir, 1, 1, diskCacheSize);
		        	} catch (IOException e) {
		        		DebugLog.log(new DebugMessage(StringDecoder.decode(""), StringDecoder.decode(""), 1, DebugCategory.DEBUG));
		        		return false;
		        	}
					
					return true;
				}

				@Override
				public Object process() throws Exception {
					return call();
				}
			}.execute();
		}
		
		return true;

	}
	
	public static boolean writeToCache(String key, InputStream source) {
		if (diskCache == null) {
			return false;
		}
		
		DiskLruCache.Editor editor = null;
		OutputStream out = null;
		try {
			editor = diskCache.edit(hashKey(key));
			// DiskLruCache gives a null editor while another edit of the same key is open, so a
			// concurrent write is refused rather than waited on.
			if (editor == null) return false;
		
			out = new BufferedOutputStream(editor.newOutputStream(0));
			StreamUtils.copyStream(source, out);
			out.flush();
			out.close();
			diskCache.flush();
			
        	// Commit comes after the stream is closed so the entry is published with complete
        	// data; the source stream is left open for the caller.
        	editor.commit();
        	
        	return true;
		} catch (Exception e) {
        	DebugLog.log(new DebugMessage(tag, StringDecoder.decode(""), 1, DebugCategory.DEBUG));
			if (null != out) {
				try {
					out.close();
				} catch (IOException e1) {}
			}
			if (null != editor) {
				try {
					editor.abort();
				} catch (IOException e1) {}
			}
			
			return false;
		}
	}
	
	public static boolean isCached(String url) {
		if (diskCache == null) {
			return false;
		}
		
		try {
			return diskCache.get(hashKey(url)) != null;
		} catch (Exception e) {
			return false;
		}
	}
	
	private static File getCacheDirectory(Context context) {
		File cacheDir = context.getCacheDir();
		if (cacheDir == null) {
			return null;
		}

		String realCacheDir = cacheDir.getPath();
		return new File(realCacheDir + File.separator + cacheDirName);
	}
	
	public static String getCachePath(String videoURL) {
		if (diskCache == null) {
			return null;
		}
		// Builds the file path from the directory, the hashed key and value index 0 without
		// checking that the entry exists, so isCached should be checked first.
		return diskCache.getDirectory() + File.separator +
				hashKey(videoURL) + StringDecoder.decode("") + "0";
	}


}
