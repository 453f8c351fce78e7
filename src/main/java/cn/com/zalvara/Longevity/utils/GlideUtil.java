/*
 * Declares a utility class that has no members.
 */
package cn.com.zalvara.Longevity.utils;

public class GlideUtil {
}
