/*
 * Uses reflection to check every field of each class nested in R: the top id byte must be 0x7f,
 * each second byte must belong to one nested class, and no id may repeat.
 */
package com.pritavo.books13324;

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
    public void idsLieInTheAppPackageWithOneTypeByteEachAndNoRepeats() throws Exception {
        Class<?>[] types = R.class.getDeclaredClasses();
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The unsigned shift keeps only the top byte, so 0x7f010003 gives 0x7f.
                assertEquals(name, 0x7f, id >>> 24);
                assertEquals(name, type.getSimpleName(),
                        typeOwners.computeIfAbsent((id >> 16) & 0xff, t -> type.getSimpleName()));
                assertTrue(name + " repeats", ids.add(id));
            }
        }
        // A nested class without fields adds no owner, so the sizes then differ.
        assertEquals("type bytes", types.length, typeOwners.size());
    }
}
