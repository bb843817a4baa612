/*
 * Checks the generated resource id tables by reflection. In the app table, every id has 0x7f as
 * its top byte, no id repeats within a nested class, and each class uses one type byte that no
 * other class uses. In both the app and library tables, each styleable index constant must select
 * its attribute's id from the matching array. Every library constant must also exist in the app
 * table with an equal value. All tests read static fields with a null receiver, and the helper
 * nested finds nested classes by simple name.
 */
package com.prinenor.brokenscreenwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class ResourceIdsTest {
    private static final Class<?> LIBRARY_R = com.google.android.gms.appindexing.R.class;

    @Test
    public void appIdsCarryThePackageByteAndOneTypeBytePerClass() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getClasses()) {
            // Styleable is skipped because getInt would fail on its array fields, and its index
            // constants are small positions rather than ids.
            if (type == R.styleable.class) {
                continue;
            }
            Set<Integer> seen = new HashSet<>();
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                assertTrue(name + " repeats an id", seen.add(id));
                // Bits 16 to 23 hold the type byte, so an id such as 0x7f030001 yields 0x03.
                int idType = (id >>> 16) & 0xff;
                if (typeByte == null) {
                    typeByte = idType;
                }
                assertEquals(name + " has another type byte", (int) typeByte, idType);
            }
            // A class with no fields leaves typeByte null and claims no byte. If another class
            // already owns the byte, put returns that owner's name and the assertion fails.
            if (typeByte != null) {
                assertNull(type.getSimpleName() + " shares its type byte",
                        typeOwners.put(typeByte, type.getSimpleName()));
            }
        }
    }

    @Test
    public void styleableIndexesPointAtTheirAttributes() throws Exception {
        for (Class<?> table : new Class<?>[] {R.class, LIBRARY_R}) {
            Class<?> styleable = nested(table, "styleable");
            Class<?> attr = nested(table, "attr");
            for (Field index : styleable.getFields()) {
                // Only the int fields are indexes; the int[] fields are the arrays those indexes
                // point into.
                if (index.getType() != int.class) {
                    continue;
                }
                String name = index.getName();
                // The name is split at its first underscore, so Foo_bar gives array Foo and
                // attribute bar; the array part must contain no underscore.
                String arrayName = name.substring(0, name.indexOf('_'));
                int[] array = (int[]) styleable.getField(arrayName).get(null);
                int expected = attr.getField(name.substring(arrayName.length() + 1)).getInt(null);
                assertEquals(table.getName() + " " + name, expected, array[index.getInt(null)]);
            }
        }
    }

    @Test
    public void libraryIdsEqualTheAppIds() throws Exception {
        for (Class<?> libraryType : LIBRARY_R.getClasses()) {
            // nested returns null when the app table has no class with this name, and
            // assertNotNull reports it before getField runs.
            Class<?> appType = nested(R.class, libraryType.getSimpleName());
            assertNotNull(libraryType.getSimpleName(), appType);
            for (Field field : libraryType.getFields()) {
                String name = libraryType.getSimpleName() + "." + field.getName();
                // If the app class lacks this constant, getField throws NoSuchFieldException and
                // the test fails.
                Object appValue = appType.getField(field.getName()).get(null);
                // Arrays are compared element by element, because assertEquals would compare the
                // array references.
                if (field.getType() == int[].class) {
                    assertArrayEquals(name, (int[]) field.get(null), (int[]) appValue);
                } else {
                    assertEquals(name, field.get(null), appValue);
                }
            }
        }
    }

    /**
     * Does a linear search over the table's public nested classes and returns null when no name
     * matches.
     */
    private static Class<?> nested(Class<?> table, String simpleName) {
        for (Class<?> type : table.getClasses()) {
            if (type.getSimpleName().equals(simpleName)) {
                return type;
            }
        }
        return null;
    }
}
