/*
 * Turns an object into a map by reflection. Every declared method whose name starts with "get" is
 * called with no arguments, and its non-null result is stored under the rest of the name with its
 * first letter lowered, so getNickName fills the key "nickName". toMap keeps values as objects but
 * turns List values into JSON text via fastjson. toStringMap stores each value's toString and also
 * walks the direct superclass. Both catch any exception, print and log it, and return the keys
 * gathered so far.
 */
package com.ixretix.cc.util;

import com.alibaba.fastjson.JSON;

import app.log.Logger;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanUtil {
    /**
     * 把实体类转换成Map<String, Object>
     */
    public static Map<String, Object> toMap(Object bean) {
        Map<String, Object> mapValue = new HashMap<>();
        try {
            Method[] methods = bean.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().startsWith("get")) {
                    String name = method.getName();
                    // indexOf is 0 here because of the startsWith check, so the key is the method
                    // name from its fourth character on.
                    String key = name.substring(name.indexOf("get") + 3);
                    key = StringUtil.decapitalize(key);
                    Object value = method.invoke(bean, (Object[]) null);
                    if (value != null) {
                        //List需要转成JsonString
                        if (value instanceof List) {
                            mapValue.put(key, JSON.toJSONString(value));
                        } else {
                            mapValue.put(key, value);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.error(ex.getMessage());
        }

        return mapValue;
    }

    /**
     * 所有属性都转成String类型
     */
    public static Map<String, String> toStringMap(Object bean) {
        Map<String, String> mapValue = new HashMap<>();
        try {
            Method[] methods = bean.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().startsWith("get")) {
                    String name = method.getName();
                    String key = name.substring(name.indexOf("get") + 3);
                    key = StringUtil.decapitalize(key);
                    Object value = method.invoke(bean, (Object[]) null);
                    if (value != null) {
                        mapValue.put(key, value.toString());
                    }
                }
            }

            // getGenericSuperclass is null only for Object, interfaces, primitives and void, so
            // for an ordinary bean this block reads the getters declared on the parent. They are
            // invoked on bean itself, and their keys overwrite equal keys from the first pass.
            if (bean.getClass().getGenericSuperclass() != null) {
                methods = bean.getClass().getSuperclass().getDeclaredMethods();
                for (Method method : methods) {
                    if (method.getName().startsWith("get")) {
                        String name = method.getName();
                        String key = name.substring(name.indexOf("get") + 3);
                        key = StringUtil.decapitalize(key);
                        Object value = method.invoke(bean, (Object[]) null);
                        if (value != null) {
                            mapValue.put(key, value.toString());
                        }
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.error(ex.getMessage());
        }

        return mapValue;
    }
}
