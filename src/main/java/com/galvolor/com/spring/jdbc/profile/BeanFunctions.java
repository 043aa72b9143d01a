/*
 * Renders any object's own instance fields by reflection for display, in the same shape as
 * Lombok's toString.
 */
package com.galvolor.com.spring.jdbc.profile;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BeanFunctions {

	/**
	 * Prints the bean's own fields as Lombok's toString does: ClassName(field=value, ...).
	 */
	public static String serializeBeanForDisplay(Object bean) {
		StringBuilder sb = new StringBuilder(bean.getClass().getSimpleName()).append("(");
		String separator = "";
		// getDeclaredFields leaves out inherited fields, so superclass state is not printed.
		for (Field field : bean.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			field.setAccessible(true);
			try {
				sb.append(separator).append(field.getName()).append("=").append(field.get(bean));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			// The separator is set only after the first field, so no comma leads the list.
			separator = ", ";
		}
		return sb.append(")").toString();
	}
}
