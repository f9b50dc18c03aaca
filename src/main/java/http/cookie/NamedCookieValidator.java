/*
 * Cookie validator that also reports the name of its cookie spec.
 */
package http.cookie;

/**
 * 命名的Cookie校验器
 */
public interface NamedCookieValidator extends CookieValidator {

	String getCookieSpecName();

}
