/*
 * Converts strings to numbers and other value types. Integer and numeric primitive parsing read a
 * prefix to pick the radix, and the generic conversion reaches each wrapper class's static valueOf
 * through reflection, mapping primitive types to wrappers through a fixed table. Parse failures
 * give null rather than an exception.
 */
package com.biz.sanquan.utils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.reflect.MethodUtils;

/**
 * convert to value type
 */
public class ConvertUtils {

    /**
     * Maps each of the eight primitive classes to its wrapper, so primitive requests can call the
     * wrapper's valueOf.
     */
    private static final Map<Class<?>, Class<?>> wrapperTypes = new HashMap<Class<?>, Class<?>>();
    static {
        wrapperTypes.put(boolean.class, Boolean.class);
        wrapperTypes.put(byte.class, Byte.class);
        wrapperTypes.put(short.class, Short.class);
        wrapperTypes.put(char.class, Character.class);
        wrapperTypes.put(int.class, Integer.class);
        wrapperTypes.put(long.class, Long.class);
        wrapperTypes.put(float.class, Float.class);
        wrapperTypes.put(double.class, Double.class);
    }

    /**
     * Chooses the radix from the lower-cased prefix: "0x1F" is hex 31, "017" octal 15, a lone "0"
     * is 0, "b101" binary 5, anything else decimal. Unparsable text returns null; a null value
     * throws.
     */
    public static Integer toInteger(String value) {
        String str = value.toLowerCase();
        try {
            if (str.startsWith("0x")) {
                return Integer.parseInt(str.substring(2), 16);
            } else if (str.startsWith("0")) {
                if (str.length() > 1) {
                    return Integer.parseInt(str.substring(1), 8);
                } else {
                    return 0;
                }
            } else if (str.startsWith("b")) {
                return Integer.parseInt(str.substring(1), 2);
            } else {
                return Integer.parseInt(str);
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> T to(Class<T> type, String value) {
        if (type.isPrimitive()) {
            try {
                Class<Number> numberType = Number.class;
                Class<?> tyepClass = wrapperTypes.get(type);
                // Numeric wrappers take the same prefix rules as toInteger, except that octal is
                // skipped for float and double, so "0.5" for float goes straight to Float.valueOf
                // and yields 0.5.
                if (numberType.isAssignableFrom(tyepClass)) {
                    String str = value.toLowerCase();
                    if (str.startsWith("0x")) {
                        return (T) MethodUtils.invokeStaticMethod(tyepClass, "valueOf",
                                str.substring(2), 16);
                    } else if (str.startsWith("0") && tyepClass != Float.class
                            && tyepClass != Double.class) {
                        return (T) MethodUtils.invokeStaticMethod(tyepClass, "valueOf",
                                str.substring(1), 8);
                    } else if (str.startsWith("b")) {
                        return (T) MethodUtils.invokeStaticMethod(tyepClass, "valueOf",
                                str.substring(1), 2);
                    } else {
                        return (T) MethodUtils.invokeStaticMethod(tyepClass, "valueOf", str);
                    }
                } else if (char.class == type) {
                    // char takes the value's first character, so the value must not be empty.
                    return (T) Character.valueOf(value.charAt(0));
                }
                // For boolean, Boolean.valueOf parses the text and the reflective call to
                // booleanValue, whose name is built from the primitive's name, unwraps it; "true"
                // yields true.
                return (T) MethodUtils.invokeExactMethod(
                        MethodUtils.invokeStaticMethod(tyepClass, "valueOf", value),
                        String.format("%sValue", type.getName()), (Object[]) null);
            } catch (NoSuchMethodException | IllegalAccessException
                    | InvocationTargetException e) {
                return null;
            }
        } else {
            // Other types use their own static valueOf; if that fails and the type can hold a
            // String, such as String or Object, the raw text is returned, otherwise null.
            try {
                return (T) MethodUtils.invokeStaticMethod(type, "valueOf", value);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException
                    | IllegalArgumentException e) {
                if (type.isAssignableFrom(String.class)) {
                    return (T) value;
                }
                return null;
            }
        }
    }
}
