/*
 * Wraps OpenCVUtil.disposeImage behind a numeric status: 1 when it reports success, -1 otherwise.
 */
package com.image.compress;

import com.biz.sanquan.utils.OpenCVUtil;

public class JpegCompress {

	public static int compress(String sourceFilePath, int progressive,
			int quality, String destFilePath) {

		boolean result = OpenCVUtil.disposeImage(sourceFilePath, progressive,
				destFilePath);
		if (result)
			return 1;
		
		else
			return -1;

	}
}
