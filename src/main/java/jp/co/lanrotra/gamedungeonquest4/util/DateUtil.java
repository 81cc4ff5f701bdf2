/*
 * Formats remaining seconds as prefixed text in the largest suitable unit.
 */
package jp.co.lanrotra.gamedungeonquest4.util;

public class DateUtil {
	public static String getRemainTimeToStr(final long remainSec){
		return getRemainTimeToStr(remainSec, null);
	}


	/**
	 * A unit applies only from two of it up, so 90 gives seconds and 7199 gives 119 minutes; zero
	 * or less yields an empty string with no prefix.
	 */
	public static String getRemainTimeToStr(final long remainSec , String prefix){
		prefix = (null == prefix)? "のこり" : prefix;
		if(remainSec >= 2 * 86400L){
			return prefix + remainSec  /  86400L + "にち";
		}else if(remainSec >=  2 * 3600L){
			return prefix + remainSec  /  3600L + "じかん";
		}else if(remainSec >=  2 * 60L){
			return prefix + remainSec  /  60L + "ふん";
		}else if(remainSec >= 1){
			return prefix + remainSec  /  1L + "びょう";
		}else{
			return "";
		}
	}
}
