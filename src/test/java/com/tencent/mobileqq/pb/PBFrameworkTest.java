/*
 * Checks the message classes of com.tencent.mobileqq.pb on two messages of its own, Item and Box.
 * Each message declares its fields as public final members, plus a static __fieldMap__ that pairs
 * each field name with a wire tag and a default, in declaration order. The tests round-trip a Box
 * through toByteArray and mergeFrom and compare exact bytes against the protobuf wire format. They
 * also expect a truncated buffer to be rejected.
 */
package com.tencent.mobileqq.pb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Encoding and decoding of the protobuf stand-in framework, on two small messages of its own. */
public class PBFrameworkTest {
    public static final class Item extends MessageMicro<Item> {
        public final PBUInt32Field uint32_count = PBField.initUInt32(0);
        public final PBStringField str_name = PBField.initString("");
        /**
         * Each tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, and
         * 18 is field 2 as length-delimited (2*8+2).
         */
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18},
                new String[] {"uint32_count", "str_name"}, new Object[] {0, ""}, Item.class);
    }

    public static final class Box extends MessageMicro<Box> {
        public final PBUInt64Field uint64_id = PBField.initUInt64(0L);
        public final Item msg_item = new Item();
        public final PBRepeatMessageField<Item> rpt_msg_items = PBField.initRepeatMessage(Item.class);
        public final PBRepeatField<Long> rpt_uint64_uins = PBField.initRepeat(PBUInt64Field.class);
        public final PBBoolField bool_flag = PBField.initBool(true);
        public final PBBytesField bytes_data = PBField.initBytes(ByteStringMicro.EMPTY);
        /**
         * Field numbers run 1 to 6 in order: 8, 32 and 40 are varints (fields 1, 4 and 5), while
         * 18, 26 and 50 are length-delimited (fields 2, 3 and 6); message and repeated fields take
         * null as their default.
         */
        static final FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {8, 18, 26, 32, 40, 50},
                new String[] {"uint64_id", "msg_item", "rpt_msg_items", "rpt_uint64_uins", "bool_flag", "bytes_data"},
                new Object[] {0L, null, null, null, true, ByteStringMicro.EMPTY}, Box.class);
    }

    private static Item item(int count, String name) {
        Item item = new Item();
        item.uint32_count.set(count);
        item.str_name.set(name);
        return item;
    }

    @Test
    public void nestedAndRepeatedFieldsSurviveARoundTrip() throws Exception {
        Box box = new Box();
        // 1L << 40 needs more than 32 bits, so it checks the 64-bit varint path.
        box.uint64_id.set(1L << 40);
        box.msg_item.set(item(7, "inner"));
        box.rpt_msg_items.add(item(1, "a"));
        // A uint32 field set to -1 must come back as -1, the same 32 bits read as a Java int.
        box.rpt_msg_items.add(item(-1, "b"));
        // Includes 0 and Long.MAX_VALUE to check that a zero element is kept in the list and that
        // the largest positive long survives.
        box.rpt_uint64_uins.set(Arrays.asList(10001L, 0L, Long.MAX_VALUE));
        box.bool_flag.set(false);

        Box copy = new Box().mergeFrom(box.toByteArray());

        assertEquals(1L << 40, copy.uint64_id.get());
        assertTrue(copy.msg_item.has());
        assertEquals(7, copy.msg_item.uint32_count.get());
        assertEquals("inner", copy.msg_item.str_name.get());
        assertEquals(2, copy.rpt_msg_items.size());
        assertEquals("a", copy.rpt_msg_items.get(0).str_name.get());
        assertEquals(-1, copy.rpt_msg_items.get(1).uint32_count.get());
        assertEquals(Arrays.asList(10001L, 0L, Long.MAX_VALUE), copy.rpt_uint64_uins.get());
        // A field set to a value equal to another default is still sent; an unset one is not.
        assertTrue(copy.bool_flag.has());
        assertFalse(copy.bool_flag.get());
        assertFalse(copy.bytes_data.has());
        // Re-encoding the copy must give the same bytes as the original, so decoding kept every
        // field's value and its set-or-unset state.
        assertArrayEquals(box.toByteArray(), copy.toByteArray());
    }

    @Test
    public void unsetNestedMessageIsAbsentAndReadsAsDefault() throws Exception {
        Box box = new Box();
        box.uint64_id.set(5L);
        Box copy = new Box().mergeFrom(box.toByteArray());
        assertFalse(copy.msg_item.has());
        assertEquals(0, copy.msg_item.uint32_count.get());
        // bool_flag was never set, so it reads its declared default, true.
        assertTrue(copy.bool_flag.get());
        assertTrue(copy.rpt_msg_items.isEmpty());
    }

    @Test
    public void writesTheProtobufWireFormat() {
        Item item = new Item();
        item.uint32_count.set(150);
        // 150 as a varint is 0x96 0x01: the low seven bits, 0x16, with the continuation bit set,
        // then 150 >> 7 = 1; the 0x08 before them is the tag of field 1 as a varint.
        assertArrayEquals(new byte[] {0x08, (byte) 0x96, 0x01}, item.toByteArray());
    }

    @Test(expected = InvalidProtocolBufferMicroException.class)
    public void truncatedBufferIsRejected() throws Exception {
        Box box = new Box();
        box.msg_item.set(item(3, "truncated"));
        byte[] bytes = box.toByteArray();
        // Cutting off two bytes ends the buffer inside the nested item's string "truncated", so
        // both the nested message's declared length and the string's declared length run past the
        // end.
        new Box().mergeFrom(Arrays.copyOf(bytes, bytes.length - 2));
    }
}
