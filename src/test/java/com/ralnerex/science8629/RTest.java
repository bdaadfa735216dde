/*
 * Reflects over every nested class of R and checks that each field value has top byte 0x7f, that
 * its type byte belongs to just one class, and that no value repeats.
 */
package com.ralnerex.science8629;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void eachTypeHasItsOwnTypeByteAndNoIdRepeats() throws IllegalAccessException {
        Class<?>[] types = R.class.getDeclaredClasses();
        Map<Integer, Class<?>> ownerOfTypeByte = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) only reads static int fields; any other field makes the test throw.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // For 0x7f020001 the type byte is 0x02; the first class seen claims it, and
                // another class with that byte fails.
                assertEquals(name, type, ownerOfTypeByte.computeIfAbsent(id >> 16 & 0xff, b -> type));
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // A class without fields claims no byte, so this count then fails.
        assertEquals("one type byte per class", types.length, ownerOfTypeByte.size());
    }
}
