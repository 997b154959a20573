/*
 * Holds a fixed table of integer values and computes nothing itself: 322 single int fields whose
 * values lie between 0 and 0x49 (73), followed by int arrays whose entries are eight-digit hex
 * values that each begin with either 0x0101 or 0x7f04. Static initialization assigns every value
 * the first time the class is used, and callers read them directly as ResourceIds.name. In every
 * non-empty array, the entries beginning 0x0101 come before those beginning 0x7f04. Many values
 * recur under several field names or in several arrays. No field is final, so every read goes
 * through the field at run time.
 */
package res;

/**
 * The class is abstract and has only static members, so it carries no per-instance state. new
 * ResourceIds() does not compile, and every member is reached through the class name. A subclass
 * would see these same static fields rather than copies, so a value changed through a subclass
 * name changes for every reader.
 */
public abstract class ResourceIds {
    /**
     * idA through idT take the twenty values 2 to 0x15 (21), each one above the previous: idA is
     * 2, idJ is 0x0b (11), idT is 0x15. These fields are not final, so they are not compile-time
     * constants. They cannot be used as case labels in a switch, and callers read whatever the
     * field holds at that moment rather than a copy fixed when the caller was compiled.
     */
    public static int idA = 0x00000002;
    public static int idB = 0x00000003;
    public static int idC = 0x00000004;
    public static int idD = 0x00000005;
    public static int idE = 0x00000006;
    public static int idF = 0x00000007;
    public static int idG = 0x00000008;
    public static int idH = 0x00000009;
    public static int idI = 0x0000000a;
    public static int idJ = 0x0000000b;
    public static int idK = 0x0000000c;
    public static int idL = 0x0000000d;
    public static int idM = 0x0000000e;
    public static int idN = 0x0000000f;
    public static int idO = 0x00000010;
    public static int idP = 0x00000011;
    public static int idQ = 0x00000012;
    public static int idR = 0x00000013;
    public static int idS = 0x00000014;
    public static int idT = 0x00000015;
    /**
     * idU holds 0x17 (23), the same value as idA0 on the next line, so code that is handed only
     * the int cannot tell which name it came from. Many other names share values the same way; for
     * example idA4, idB3, idC7 and idD2 are all 0. These ints cannot serve as distinct keys in a
     * single shared map.
     */
    public static int idU = 0x00000017;
    /**
     * The upper-case fields ending in 0 rise from idA0 at 0x17 (23) to idR0 at 0x29 (41), mostly
     * by one per letter. idJ0 is 0x20 (32) and idO0 is 0x25 (37), but idP0 is 0x27 (39). So a rule
     * such as idP0 == idO0 + 1 does not hold across the run; read each field rather than deriving
     * one from its neighbour.
     */
    public static int idA0 = 0x00000017;
    /**
     * The fields ending in 1 all hold small values, none above 4. idA1 is 1 and idB1 is 2. idT1
     * through idX1 run 0 to 4. ida1 is 2, and idq1, idr1, idu1 and idz1 hold 0, 1, 0 and 0.
     */
    public static int idA1 = 0x00000001;
    /**
     * idA2 and idB2 hold 0x14 (20) and 0x15 (21), above every other field ending in 2, which stay
     * between 0 and 0x13 (19). idA2 has the same value as idS, and idB2 the same as idT.
     */
    public static int idA2 = 0x00000014;
    /**
     * idA4 through idJ4 count up from 0 to 9, one per letter: idE4 is 4 and idJ4 is 9. The later
     * upper-case fields ending in 4 start over, with idM4 at 2 and idS4 back at 0. A value of 4
     * therefore names idE4, idO4 or idV4 equally well.
     */
    public static int idA4 = 0x00000000;
    /**
     * idA5 to idG5 run from 3 to 9, so idD5 is 6. A second, longer run of fields ending in 5
     * starts at idR5 with 0. It climbs by one through idZ5 at 8 and continues into the lower-case
     * names, from ida5 at 9 to idu5 at 0x1d (29): thirty values, 0 to 29, in all.
     */
    public static int idA5 = 0x00000003;
    /**
     * The upper-case fields ending in 6 form an unbroken run of 26 values, from idA6 at 0x13 (19)
     * to idZ6 at 0x2c (44). For example, idM6 is the thirteenth letter's field and holds 19 + 12 =
     * 31, which is 0x1f.
     */
    public static int idA6 = 0x00000013;
    /**
     * idA7 holds 0x49 (73), the largest value among all the single int fields. The lower-case
     * fields ending in 7 climb to just below it and stop at idz7 with 0x48 (72).
     */
    public static int idA7 = 0x00000049;
    public static int idB0 = 0x00000018;
    public static int idB1 = 0x00000002;
    public static int idB2 = 0x00000015;
    /**
     * The fields ending in 3 start over at 0 several times instead of forming one sequence: idB3 0
     * and idC3 1; idE3 0 and idF3 1; idI3 0 to idK3 2; idM3 0 to idO3 2; idR3 0 to idV3 4. A value
     * alone therefore does not show which of these short runs it belongs to.
     */
    public static int idB3 = 0x00000000;
    public static int idB4 = 0x00000001;
    public static int idB5 = 0x00000004;
    public static int idB6 = 0x00000014;
    public static int idC0 = 0x00000019;
    public static int idC3 = 0x00000001;
    public static int idC4 = 0x00000002;
    public static int idC5 = 0x00000005;
    public static int idC6 = 0x00000015;
    /**
     * Apart from idA7, the upper-case fields ending in 7 start from 0 twice. idC7, idD7 and idE7
     * are 0, 1 and 2. idH7 through idP7 are 0 up to 8, so idL7 is 4.
     */
    public static int idC7 = 0x00000000;
    public static int idD0 = 0x0000001a;
    /**
     * idD2 to idG2 run 0 to 3, and idI2 to idM2 run 1 to 5. idN2 is then 7, idO2 8, idP2 9 and
     * idQ2 0x0a (10). idS2 to idZ2 start again at 0 and reach 7, and ida2 to idg2 start once more,
     * from 0 to 6.
     */
    public static int idD2 = 0x00000000;
    public static int idD4 = 0x00000003;
    public static int idD5 = 0x00000006;
    public static int idD6 = 0x00000016;
    public static int idD7 = 0x00000001;
    public static int idE0 = 0x0000001b;
    public static int idE2 = 0x00000001;
    public static int idE3 = 0x00000000;
    public static int idE4 = 0x00000004;
    public static int idE5 = 0x00000007;
    public static int idE6 = 0x00000017;
    public static int idE7 = 0x00000002;
    public static int idF0 = 0x0000001c;
    public static int idF2 = 0x00000002;
    public static int idF3 = 0x00000001;
    public static int idF4 = 0x00000005;
    public static int idF5 = 0x00000008;
    public static int idF6 = 0x00000018;
    public static int idG0 = 0x0000001d;
    public static int idG2 = 0x00000003;
    public static int idG4 = 0x00000006;
    public static int idG5 = 0x00000009;
    public static int idG6 = 0x00000019;
    public static int idH0 = 0x0000001e;
    public static int idH4 = 0x00000007;
    public static int idH6 = 0x0000001a;
    public static int idH7 = 0x00000000;
    public static int idI0 = 0x0000001f;
    public static int idI2 = 0x00000001;
    public static int idI3 = 0x00000000;
    public static int idI4 = 0x00000008;
    public static int idI6 = 0x0000001b;
    public static int idI7 = 0x00000001;
    public static int idJ0 = 0x00000020;
    public static int idJ2 = 0x00000002;
    public static int idJ3 = 0x00000001;
    public static int idJ4 = 0x00000009;
    public static int idJ6 = 0x0000001c;
    public static int idJ7 = 0x00000002;
    public static int idK0 = 0x00000021;
    public static int idK2 = 0x00000003;
    public static int idK3 = 0x00000002;
    public static int idK6 = 0x0000001d;
    public static int idK7 = 0x00000003;
    public static int idL0 = 0x00000022;
    public static int idL2 = 0x00000004;
    public static int idL6 = 0x0000001e;
    public static int idL7 = 0x00000004;
    public static int idM0 = 0x00000023;
    public static int idM2 = 0x00000005;
    public static int idM3 = 0x00000000;
    public static int idM4 = 0x00000002;
    public static int idM6 = 0x0000001f;
    public static int idM7 = 0x00000005;
    public static int idN0 = 0x00000024;
    public static int idN2 = 0x00000007;
    public static int idN3 = 0x00000001;
    public static int idN4 = 0x00000003;
    public static int idN6 = 0x00000020;
    public static int idN7 = 0x00000006;
    public static int idO0 = 0x00000025;
    public static int idO2 = 0x00000008;
    public static int idO3 = 0x00000002;
    public static int idO4 = 0x00000004;
    public static int idO6 = 0x00000021;
    public static int idO7 = 0x00000007;
    public static int idP0 = 0x00000027;
    public static int idP2 = 0x00000009;
    public static int idP4 = 0x00000005;
    public static int idP6 = 0x00000022;
    public static int idP7 = 0x00000008;
    public static int idQ0 = 0x00000028;
    public static int idQ2 = 0x0000000a;
    public static int idQ4 = 0x00000006;
    public static int idQ6 = 0x00000023;
    public static int idR0 = 0x00000029;
    public static int idR3 = 0x00000000;
    public static int idR5 = 0x00000000;
    public static int idR6 = 0x00000024;
    public static int idS2 = 0x00000000;
    public static int idS3 = 0x00000001;
    public static int idS4 = 0x00000000;
    public static int idS5 = 0x00000001;
    public static int idS6 = 0x00000025;
    public static int idT1 = 0x00000000;
    public static int idT2 = 0x00000001;
    public static int idT3 = 0x00000002;
    public static int idT4 = 0x00000002;
    public static int idT5 = 0x00000002;
    public static int idT6 = 0x00000026;
    public static int idU1 = 0x00000001;
    public static int idU2 = 0x00000002;
    public static int idU3 = 0x00000003;
    public static int idU4 = 0x00000003;
    public static int idU5 = 0x00000003;
    public static int idU6 = 0x00000027;
    /**
     * idV0, idW0, idY0 and idZ0 hold 0, 1, 0 and 1, far below the upper-case run ending in 0 that
     * reached 0x29 at idR0. So the letter in a name does not set the size of its value.
     */
    public static int idV0 = 0x00000000;
    public static int idV1 = 0x00000002;
    public static int idV2 = 0x00000003;
    public static int idV3 = 0x00000004;
    public static int idV4 = 0x00000004;
    public static int idV5 = 0x00000004;
    public static int idV6 = 0x00000028;
    public static int idW0 = 0x00000001;
    public static int idW1 = 0x00000003;
    public static int idW2 = 0x00000004;
    public static int idW4 = 0x00000005;
    public static int idW5 = 0x00000005;
    public static int idW6 = 0x00000029;
    public static int idX1 = 0x00000004;
    public static int idX2 = 0x00000005;
    public static int idX4 = 0x00000006;
    public static int idX5 = 0x00000006;
    public static int idX6 = 0x0000002a;
    /**
     * Apart from the run idA to idU, idY, idy and idz are the only fields with no digit suffix;
     * they hold 3, 0 and 1. idY has the same value as idB, idA5, idV2 and idU3.
     */
    public static int idY = 0x00000003;
    public static int idY0 = 0x00000000;
    public static int idY2 = 0x00000006;
    public static int idY4 = 0x00000007;
    public static int idY5 = 0x00000007;
    public static int idY6 = 0x0000002b;
    public static int idZ0 = 0x00000001;
    public static int idZ2 = 0x00000007;
    public static int idZ4 = 0x00000008;
    public static int idZ5 = 0x00000008;
    public static int idZ6 = 0x0000002c;
    /**
     * ida0 is 0, and so is idd0 further down. From idd0, the lower-case fields ending in 0 climb
     * by one per letter, so each value is that letter's distance from d. For example, idh0 is 4,
     * idk0 is 7, idn0 is 0x0a (10), and idz0 is 0x16 (22).
     */
    public static int ida0 = 0x00000000;
    public static int ida1 = 0x00000002;
    public static int ida2 = 0x00000000;
    /**
     * ida3 and idb3 are 8 and 9. The lower-case fields ending in 3 then start over: idd3 to idk3
     * hold 0 to 7, idl3 is 0x0b (11) and idm3 is 0x0c (12). A third run starts at ido3 with 0 and
     * reaches 4 at ids3. Then idt3 to idx3 hold 6 to 0x0a (10).
     */
    public static int ida3 = 0x00000008;
    /**
     * ida5 (9) equals ida6 (9), and idb5 equals idb6 (0x0a), but the two suffixes part at c: idc5
     * is 0x0b while idc6 is 0x0c. Do not assume a field ending in 5 and its twin ending in 6
     * match.
     */
    public static int ida5 = 0x00000009;
    public static int ida6 = 0x00000009;
    /**
     * The lower-case fields ending in 7 rise by one per letter, from ida7 at 0x2d (45) to idq7 at
     * 0x2d + 16 = 0x3d (61). idr7 is 0x40 (64), and from there the run goes up by ones again to
     * idz7 at 0x48 (72).
     */
    public static int ida7 = 0x0000002d;
    public static int idb2 = 0x00000001;
    public static int idb3 = 0x00000009;
    public static int idb5 = 0x0000000a;
    public static int idb6 = 0x0000000a;
    public static int idb7 = 0x0000002e;
    public static int idc2 = 0x00000002;
    public static int idc5 = 0x0000000b;
    public static int idc6 = 0x0000000c;
    public static int idc7 = 0x0000002f;
    public static int idd0 = 0x00000000;
    public static int idd2 = 0x00000003;
    public static int idd3 = 0x00000000;
    public static int idd5 = 0x0000000c;
    public static int idd6 = 0x0000000e;
    public static int idd7 = 0x00000030;
    public static int ide0 = 0x00000001;
    public static int ide2 = 0x00000004;
    public static int ide3 = 0x00000001;
    public static int ide5 = 0x0000000d;
    public static int ide7 = 0x00000031;
    public static int idf0 = 0x00000002;
    public static int idf2 = 0x00000005;
    public static int idf3 = 0x00000002;
    public static int idf5 = 0x0000000e;
    /**
     * idf6 and idh6 are both 0. From idh6, the lower-case fields ending in 6 climb by one per
     * letter to idz6 at 0x12 (18); for example, idq6 is 9, since q is nine letters after h. Before
     * them, ida6 9, idb6 0x0a, idc6 0x0c and idd6 0x0e form a separate uneven run.
     */
    public static int idf6 = 0x00000000;
    public static int idf7 = 0x00000032;
    public static int idg0 = 0x00000003;
    public static int idg2 = 0x00000006;
    public static int idg3 = 0x00000003;
    public static int idg5 = 0x0000000f;
    public static int idg7 = 0x00000033;
    public static int idh0 = 0x00000004;
    public static int idh3 = 0x00000004;
    public static int idh5 = 0x00000010;
    public static int idh6 = 0x00000000;
    public static int idh7 = 0x00000034;
    public static int idi0 = 0x00000005;
    public static int idi2 = 0x00000000;
    public static int idi3 = 0x00000005;
    public static int idi5 = 0x00000011;
    public static int idi6 = 0x00000001;
    public static int idi7 = 0x00000035;
    public static int idj0 = 0x00000006;
    public static int idj2 = 0x00000001;
    public static int idj3 = 0x00000006;
    public static int idj5 = 0x00000012;
    public static int idj6 = 0x00000002;
    public static int idj7 = 0x00000036;
    public static int idk0 = 0x00000007;
    public static int idk2 = 0x00000002;
    public static int idk3 = 0x00000007;
    public static int idk5 = 0x00000013;
    public static int idk6 = 0x00000003;
    public static int idk7 = 0x00000037;
    public static int idl0 = 0x00000008;
    public static int idl2 = 0x00000003;
    public static int idl3 = 0x0000000b;
    public static int idl5 = 0x00000014;
    public static int idl6 = 0x00000004;
    public static int idl7 = 0x00000038;
    public static int idm0 = 0x00000009;
    public static int idm2 = 0x00000004;
    public static int idm3 = 0x0000000c;
    public static int idm5 = 0x00000015;
    public static int idm6 = 0x00000005;
    public static int idm7 = 0x00000039;
    public static int idn0 = 0x0000000a;
    public static int idn2 = 0x00000005;
    public static int idn5 = 0x00000016;
    public static int idn6 = 0x00000006;
    public static int idn7 = 0x0000003a;
    public static int ido0 = 0x0000000b;
    public static int ido2 = 0x00000006;
    public static int ido3 = 0x00000000;
    public static int ido5 = 0x00000017;
    public static int ido6 = 0x00000007;
    public static int ido7 = 0x0000003b;
    public static int idp0 = 0x0000000c;
    public static int idp2 = 0x00000007;
    public static int idp3 = 0x00000001;
    /**
     * idp4, idt4 and idw4 are the only lower-case fields ending in 4, and all three hold 0.
     */
    public static int idp4 = 0x00000000;
    public static int idp5 = 0x00000018;
    public static int idp6 = 0x00000008;
    public static int idp7 = 0x0000003c;
    public static int idq0 = 0x0000000d;
    public static int idq1 = 0x00000000;
    public static int idq2 = 0x00000008;
    public static int idq3 = 0x00000002;
    public static int idq5 = 0x00000019;
    public static int idq6 = 0x00000009;
    public static int idq7 = 0x0000003d;
    public static int idr0 = 0x0000000e;
    public static int idr1 = 0x00000001;
    public static int idr2 = 0x00000009;
    public static int idr3 = 0x00000003;
    public static int idr5 = 0x0000001a;
    public static int idr6 = 0x0000000a;
    public static int idr7 = 0x00000040;
    public static int ids0 = 0x0000000f;
    public static int ids2 = 0x0000000a;
    public static int ids3 = 0x00000004;
    public static int ids5 = 0x0000001b;
    public static int ids6 = 0x0000000b;
    public static int ids7 = 0x00000041;
    public static int idt0 = 0x00000010;
    public static int idt2 = 0x0000000b;
    public static int idt3 = 0x00000006;
    public static int idt4 = 0x00000000;
    public static int idt5 = 0x0000001c;
    public static int idt6 = 0x0000000c;
    public static int idt7 = 0x00000042;
    public static int idu0 = 0x00000011;
    public static int idu1 = 0x00000000;
    public static int idu2 = 0x0000000c;
    public static int idu3 = 0x00000007;
    public static int idu5 = 0x0000001d;
    public static int idu6 = 0x0000000d;
    public static int idu7 = 0x00000043;
    public static int idv0 = 0x00000012;
    public static int idv2 = 0x0000000d;
    public static int idv3 = 0x00000008;
    public static int idv6 = 0x0000000e;
    public static int idv7 = 0x00000044;
    public static int idw0 = 0x00000013;
    public static int idw2 = 0x0000000e;
    public static int idw3 = 0x00000009;
    public static int idw4 = 0x00000000;
    public static int idw6 = 0x0000000f;
    public static int idw7 = 0x00000045;
    public static int idx0 = 0x00000014;
    public static int idx2 = 0x0000000f;
    public static int idx3 = 0x0000000a;
    /**
     * idx5, idy5 and idz5 start the lower-case fields ending in 5 again at 0, 1 and 2, after idu5
     * reached 0x1d (29). So idz5 is smaller than idu5 even though z comes after u.
     */
    public static int idx5 = 0x00000000;
    public static int idx6 = 0x00000010;
    public static int idx7 = 0x00000046;
    public static int idy = 0x00000000;
    public static int idy0 = 0x00000015;
    public static int idy2 = 0x00000010;
    public static int idy5 = 0x00000001;
    public static int idy6 = 0x00000011;
    public static int idy7 = 0x00000047;
    public static int idz = 0x00000001;
    public static int idz0 = 0x00000016;
    public static int idz1 = 0x00000000;
    public static int idz2 = 0x00000013;
    public static int idz5 = 0x00000002;
    public static int idz6 = 0x00000012;
    /**
     * idz7 closes the int fields. None of them is final, so a caller picks up a changed value
     * without being recompiled itself. Nothing here checks that values are distinct, and a new
     * field may hold a value that another name already has.
     */
    public static int idz7 = 0x00000048;

    /**
     * attrsa holds 29 entries, all beginning 0x7f04, in ascending order. Ten of them recur in
     * attrsF7: the six from 0x7f04012d to 0x7f040132, plus 0x7f0402bf, 0x7f040379, 0x7f0403ef and
     * 0x7f040471. The array object is shared, so writing attrsa[i] changes it for every reader,
     * and a value's position here says nothing about its position in another array.
     */
    public static int[] attrsa = {
        0x7f040044,
        0x7f04004b,
        0x7f04004c,
        0x7f04012d,
        0x7f04012e,
        0x7f04012f,
        0x7f040130,
        0x7f040131,
        0x7f040132,
        0x7f04015c,
        0x7f04016f,
        0x7f040170,
        0x7f040193,
        0x7f04020b,
        0x7f040213,
        0x7f040219,
        0x7f04021a,
        0x7f04021e,
        0x7f04022c,
        0x7f040248,
        0x7f0402bf,
        0x7f040346,
        0x7f040379,
        0x7f040380,
        0x7f040381,
        0x7f0403ef,
        0x7f0403f3,
        0x7f040471,
        0x7f040480
    };
    /**
     * attrsb has length 1, as do attrsc, attrsV, attrsZ and the other one-element arrays, so only
     * index 0 is valid. Its single value 0x010100b3 is also the first entry of attrsk1, attrsP1
     * and attrsi4.
     */
    public static int[] attrsb = {
        0x010100b3
    };
    /**
     * The only value in attrsc, 0x0101013f, is also the first entry of attrsX. It appears as well
     * inside attrsf1, attrsg1, attrsi1, attrsg6 and attrsG7.
     */
    public static int[] attrsc = {
        0x0101013f
    };
    /**
     * attrsd has length 0, as does attrsn. A loop over it runs zero times, and any index, even 0,
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int[] attrsd = {
    
    };
    /**
     * attrse has six entries. Five of them, 0x7f040044, 0x7f04004b, 0x7f04020b, 0x7f0403f3 and
     * 0x7f040480, also appear in attrsa, so 0x7f0400d7 is the only value attrse adds.
     */
    public static int[] attrse = {
        0x7f040044,
        0x7f04004b,
        0x7f0400d7,
        0x7f04020b,
        0x7f0403f3,
        0x7f040480
    };
    public static int[] attrsf = {
        0x7f0401ae,
        0x7f040233
    };
    /**
     * attrsg's eight entries begin with 0x010100f2, which also appears in attrsO5 and attrsW7. Its
     * remaining seven entries all begin 0x7f04 and rise from 0x7f040091 to 0x7f0403c3.
     */
    public static int[] attrsg = {
        0x010100f2,
        0x7f040091,
        0x7f040094,
        0x7f0402b3,
        0x7f0402b4,
        0x7f040342,
        0x7f0403bb,
        0x7f0403c3
    };
    /**
     * attrsh and attrsJ5 hold the same six values in the same order, but they are separate array
     * objects. attrsh == attrsJ5 is false while java.util.Arrays.equals(attrsh, attrsJ5) is true,
     * and writing into one leaves the other unchanged.
     */
    public static int[] attrsh = {
        0x0101011c,
        0x01010194,
        0x01010195,
        0x01010196,
        0x0101030c,
        0x0101030d
    };
    /**
     * attrsi and attrsj both contain 0x01010199, which is also the only entry of attrsK5. The
     * other value in attrsi, 0x010100d0, recurs in attrsC1, attrsI5, attrsR7, attrsW3, attrsX3 and
     * attrsW7.
     */
    public static int[] attrsi = {
        0x010100d0,
        0x01010199
    };
    public static int[] attrsj = {
        0x01010199,
        0x01010449,
        0x0101044a,
        0x0101044b
    };
    /**
     * attrsk lists three 0x0101 values and then six 0x7f04 values, nine in all. Its first value,
     * 0x010100d4, is also the first entry of attrsh2 and attrsU7.
     */
    public static int[] attrsk = {
        0x010100d4,
        0x0101048f,
        0x01010540,
        0x7f040193,
        0x7f0401af,
        0x7f0402a8,
        0x7f0402a9,
        0x7f0402aa,
        0x7f0403e5
    };
    public static int[] attrsl = {
        0x7f0403dc,
        0x7f0403dd,
        0x7f0403e1,
        0x7f0403e2
    };
    public static int[] attrsm = {
        0x7f0402a5,
        0x7f0402a6,
        0x7f0402a7
    };
    /**
     * Like attrsd, attrsn is empty, so its length is 0 and no index is valid.
     */
    public static int[] attrsn = {
    
    };
    public static int[] attrso = {
        0x01010119,
        0x7f0403d1,
        0x7f04046e,
        0x7f04046f
    };
    public static int[] attrsp = {
        0x01010142,
        0x7f040468,
        0x7f040469,
        0x7f04046a
    };
    /**
     * attrsq's seven entries all begin 0x0101. Its first value, 0x01010034, is also the first
     * entry of attrsr, attrsL3, attrsx4, attrsy4, attrsG7 and attrsB7.
     */
    public static int[] attrsq = {
        0x01010034,
        0x0101016d,
        0x0101016e,
        0x0101016f,
        0x01010170,
        0x01010392,
        0x01010393
    };
    public static int[] attrsr = {
        0x01010034,
        0x7f04003d,
        0x7f04003e,
        0x7f04003f,
        0x7f040040,
        0x7f040041,
        0x7f04017e,
        0x7f04017f,
        0x7f040180,
        0x7f040181,
        0x7f040183,
        0x7f040184,
        0x7f040185,
        0x7f040186,
        0x7f040197,
        0x7f0401cf,
        0x7f0401f4,
        0x7f0401fe,
        0x7f040264,
        0x7f0402ac,
        0x7f04041d,
        0x7f040450
    };
    /**
     * attrss is the longest array, with 127 entries, so valid indices run from 0 to 126. It has
     * two 0x0101 values and then 125 values beginning 0x7f04. The 0x7f04 values run 0x7f040000 to
     * 0x7f04000c without a break and continue at 0x7f04000e, so an entry's value cannot be
     * computed from its index.
     */
    public static int[] attrss = {
        0x01010057,
        0x010100ae,
        0x7f040000,
        0x7f040001,
        0x7f040002,
        0x7f040003,
        0x7f040004,
        0x7f040005,
        0x7f040006,
        0x7f040007,
        0x7f040008,
        0x7f040009,
        0x7f04000a,
        0x7f04000b,
        0x7f04000c,
        0x7f04000e,
        0x7f04000f,
        0x7f040010,
        0x7f040011,
        0x7f040012,
        0x7f040013,
        0x7f040014,
        0x7f040015,
        0x7f040016,
        0x7f040017,
        0x7f040018,
        0x7f040019,
        0x7f04001a,
        0x7f04001b,
        0x7f04001c,
        0x7f04001d,
        0x7f04001e,
        0x7f04001f,
        0x7f040020,
        0x7f040025,
        0x7f040028,
        0x7f040029,
        0x7f04002a,
        0x7f04002b,
        0x7f04003b,
        0x7f040076,
        0x7f040089,
        0x7f04008a,
        0x7f04008b,
        0x7f04008c,
        0x7f04008d,
        0x7f040096,
        0x7f040097,
        0x7f0400a8,
        0x7f0400b3,
        0x7f0400e4,
        0x7f0400e5,
        0x7f0400e6,
        0x7f0400e8,
        0x7f0400e9,
        0x7f0400ea,
        0x7f0400eb,
        0x7f040105,
        0x7f040107,
        0x7f04011f,
        0x7f04013c,
        0x7f04016b,
        0x7f04016c,
        0x7f04016d,
        0x7f040172,
        0x7f040177,
        0x7f04018c,
        0x7f04018d,
        0x7f040190,
        0x7f040191,
        0x7f040192,
        0x7f040219,
        0x7f040229,
        0x7f0402af,
        0x7f0402b0,
        0x7f0402b1,
        0x7f0402b2,
        0x7f0402b5,
        0x7f0402b6,
        0x7f0402b7,
        0x7f0402b8,
        0x7f0402b9,
        0x7f0402ba,
        0x7f0402bb,
        0x7f0402bc,
        0x7f0402bd,
        0x7f040361,
        0x7f040364,
        0x7f040365,
        0x7f040378,
        0x7f04037a,
        0x7f040385,
        0x7f040387,
        0x7f040388,
        0x7f040389,
        0x7f04039e,
        0x7f04039f,
        0x7f0403a0,
        0x7f0403a1,
        0x7f0403ce,
        0x7f0403cf,
        0x7f0403fa,
        0x7f040434,
        0x7f040436,
        0x7f040437,
        0x7f040438,
        0x7f04043a,
        0x7f04043b,
        0x7f04043c,
        0x7f04043d,
        0x7f040443,
        0x7f040445,
        0x7f040484,
        0x7f040485,
        0x7f040487,
        0x7f040488,
        0x7f0404af,
        0x7f0404b9,
        0x7f0404ba,
        0x7f0404bb,
        0x7f0404bc,
        0x7f0404bd,
        0x7f0404be,
        0x7f0404bf,
        0x7f0404c0,
        0x7f0404c1,
        0x7f0404c2
    };
    /**
     * attrst's 27 entries all begin 0x7f04. After 0x7f04004f to 0x7f040053, they continue with
     * eleven consecutive values, 0x7f040055 to 0x7f04005f. As in attrss, position and value are
     * not linked by any fixed offset.
     */
    public static int[] attrst = {
        0x7f04003a,
        0x7f040045,
        0x7f04004f,
        0x7f040050,
        0x7f040051,
        0x7f040052,
        0x7f040053,
        0x7f040055,
        0x7f040056,
        0x7f040057,
        0x7f040058,
        0x7f040059,
        0x7f04005a,
        0x7f04005b,
        0x7f04005c,
        0x7f04005d,
        0x7f04005e,
        0x7f04005f,
        0x7f04021b,
        0x7f04021c,
        0x7f040263,
        0x7f0402f9,
        0x7f0402fd,
        0x7f04034c,
        0x7f04034f,
        0x7f0404ad,
        0x7f0404ae
    };
    public static int[] attrsu = {
        0x01010139,
        0x7f040210,
        0x7f04022d,
        0x7f040232,
        0x7f040305,
        0x7f0403b3,
        0x7f0403b5,
        0x7f040490,
        0x7f040493,
        0x7f04049a
    };
    /**
     * attrsv has 17 entries, and seven of them, 0x7f0401c1 to 0x7f0401c7, are consecutive.
     * 0x7f040193 appears here as well; it is also the only entry of attrsn1.
     */
    public static int[] attrsv = {
        0x7f040026,
        0x7f04004d,
        0x7f040193,
        0x7f0401c1,
        0x7f0401c2,
        0x7f0401c3,
        0x7f0401c4,
        0x7f0401c5,
        0x7f0401c6,
        0x7f0401c7,
        0x7f040214,
        0x7f040302,
        0x7f040345,
        0x7f040359,
        0x7f04035b,
        0x7f04035c,
        0x7f040391
    };
    public static int[] attrsw = {
        0x01010140,
        0x7f040125,
        0x7f040242,
        0x7f0403a6,
        0x7f0403ae
    };
    /**
     * attrsx has 24 entries, three of them beginning 0x0101. It shares 0x7f040359, 0x7f04035b and
     * 0x7f04035c with attrsv and with attrsH1.
     */
    public static int[] attrsx = {
        0x0101011f,
        0x01010120,
        0x01010440,
        0x7f04004d,
        0x7f040066,
        0x7f040067,
        0x7f040068,
        0x7f040069,
        0x7f04006a,
        0x7f04006c,
        0x7f04006d,
        0x7f04006e,
        0x7f04006f,
        0x7f040205,
        0x7f0402c4,
        0x7f0402c5,
        0x7f0402c6,
        0x7f040359,
        0x7f04035b,
        0x7f04035c,
        0x7f040360,
        0x7f0403a6,
        0x7f0403ae,
        0x7f0403b2
    };
    public static int[] attrsV = {
        0x7f04002c
    };
    public static int[] attrsW = {
        0x7f040384,
        0x7f0403b1
    };
    /**
     * attrsX has 13 entries. It holds five of the seven values 0x7f040133 to 0x7f040139, leaving
     * out 0x7f040135 and 0x7f040138, while attrsK4 holds all seven in a row. The two arrays
     * therefore put the same value at different indices.
     */
    public static int[] attrsX = {
        0x0101013f,
        0x01010140,
        0x7f04009a,
        0x7f04009b,
        0x7f04009c,
        0x7f04009e,
        0x7f04009f,
        0x7f0400a0,
        0x7f040133,
        0x7f040134,
        0x7f040136,
        0x7f040137,
        0x7f040139
    };
    public static int[] attrsZ = {
        0x7f0400a2
    };
    public static int[] attrsb0 = {
        0x01010108,
        0x7f0400a5,
        0x7f0400a6,
        0x7f0400a7
    };
    /**
     * attrsc0 has 42 entries: seven beginning 0x0101, then 35 beginning 0x7f04, in ascending
     * order.
     */
    public static int[] attrsc0 = {
        0x01010034,
        0x01010095,
        0x01010098,
        0x010100ab,
        0x0101011f,
        0x0101014f,
        0x010101e5,
        0x7f0400ab,
        0x7f0400ac,
        0x7f0400b0,
        0x7f0400b1,
        0x7f0400b4,
        0x7f0400b5,
        0x7f0400b6,
        0x7f0400b8,
        0x7f0400b9,
        0x7f0400ba,
        0x7f0400bb,
        0x7f0400bc,
        0x7f0400bd,
        0x7f0400be,
        0x7f0400c3,
        0x7f0400c4,
        0x7f0400c5,
        0x7f0400c7,
        0x7f0400d0,
        0x7f0400d1,
        0x7f0400d2,
        0x7f0400d3,
        0x7f0400d4,
        0x7f0400d5,
        0x7f0400d6,
        0x7f0401a3,
        0x7f040211,
        0x7f04021f,
        0x7f040223,
        0x7f040393,
        0x7f0403a6,
        0x7f0403ae,
        0x7f0403b8,
        0x7f040447,
        0x7f040451
    };
    public static int[] attrsS0 = {
        0x7f0400aa,
        0x7f0400bf,
        0x7f0400c0,
        0x7f0400c1,
        0x7f0403a4,
        0x7f0403c4,
        0x7f0403c5
    };
    public static int[] attrsT0 = {
        0x7f04022e,
        0x7f040230,
        0x7f040231
    };
    public static int[] attrsU0 = {
        0x7f0400cc,
        0x7f0400cf
    };
    public static int[] attrsX0 = {
        0x7f0400cd,
        0x7f0402e3,
        0x7f0403a5
    };
    /**
     * All 24 entries of attrsb1 begin 0x7f04, and eight of them, 0x7f0401b1 to 0x7f0401b8, are
     * consecutive.
     */
    public static int[] attrsb1 = {
        0x7f0400db,
        0x7f0400dc,
        0x7f0400dd,
        0x7f04013a,
        0x7f0401b1,
        0x7f0401b2,
        0x7f0401b3,
        0x7f0401b4,
        0x7f0401b5,
        0x7f0401b6,
        0x7f0401b7,
        0x7f0401b8,
        0x7f0401c0,
        0x7f040200,
        0x7f0402fc,
        0x7f040398,
        0x7f04039a,
        0x7f0403e6,
        0x7f040471,
        0x7f040473,
        0x7f040474,
        0x7f04047c,
        0x7f04047f,
        0x7f040483
    };
    public static int[] attrsc1 = {
        0x7f04026d,
        0x7f04026e
    };
    public static int[] attrsd1 = {
        0x010101a5,
        0x0101031f,
        0x01010647,
        0x7f04002d,
        0x7f04025f
    };
    public static int[] attrse1 = {
        0x01010107,
        0x7f04008e,
        0x7f040098,
        0x7f040099
    };
    /**
     * attrsf1 has 109 entries: 27 beginning 0x0101 and 82 beginning 0x7f04. The stretch from
     * 0x7f04026f to 0x7f0402a1 recurs in attrsg1, attrsi1 and attrsN1, and 0x7f040299 does not
     * appear in that stretch in any of the four. That value appears in attrsk1 instead.
     */
    public static int[] attrsf1 = {
        0x010100c4,
        0x010100d0,
        0x010100dc,
        0x010100f4,
        0x010100f5,
        0x010100f7,
        0x010100f8,
        0x010100f9,
        0x010100fa,
        0x0101011f,
        0x01010120,
        0x0101013f,
        0x01010140,
        0x0101031f,
        0x01010320,
        0x01010321,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103b5,
        0x010103b6,
        0x010103fa,
        0x01010440,
        0x7f040032,
        0x7f040061,
        0x7f040062,
        0x7f040063,
        0x7f0400a4,
        0x7f040129,
        0x7f04017d,
        0x7f0401e0,
        0x7f0401e1,
        0x7f0401e2,
        0x7f0401e3,
        0x7f0401e4,
        0x7f0401e5,
        0x7f0401e6,
        0x7f0401e7,
        0x7f0401e8,
        0x7f0401e9,
        0x7f0401ea,
        0x7f0401eb,
        0x7f0401ec,
        0x7f0401ee,
        0x7f0401ef,
        0x7f0401f0,
        0x7f0401f1,
        0x7f0401f2,
        0x7f04026f,
        0x7f040270,
        0x7f040271,
        0x7f040272,
        0x7f040273,
        0x7f040274,
        0x7f040275,
        0x7f040276,
        0x7f040277,
        0x7f040278,
        0x7f040279,
        0x7f04027a,
        0x7f04027b,
        0x7f04027c,
        0x7f04027d,
        0x7f04027e,
        0x7f04027f,
        0x7f040280,
        0x7f040281,
        0x7f040282,
        0x7f040283,
        0x7f040284,
        0x7f040285,
        0x7f040286,
        0x7f040287,
        0x7f040288,
        0x7f040289,
        0x7f04028a,
        0x7f04028b,
        0x7f04028c,
        0x7f04028d,
        0x7f04028e,
        0x7f04028f,
        0x7f040290,
        0x7f040291,
        0x7f040292,
        0x7f040293,
        0x7f040294,
        0x7f040295,
        0x7f040296,
        0x7f040297,
        0x7f040298,
        0x7f04029a,
        0x7f04029b,
        0x7f04029c,
        0x7f04029d,
        0x7f04029e,
        0x7f04029f,
        0x7f0402a0,
        0x7f0402a1,
        0x7f04033c,
        0x7f04033d,
        0x7f04036b,
        0x7f040372,
        0x7f04049e,
        0x7f0404a0,
        0x7f0404b1
    };
    /**
     * attrsg1 has 90 entries: 14 beginning 0x0101 and 76 beginning 0x7f04. It ends with
     * 0x7f0402a4, just past the 0x7f04026f to 0x7f0402a1 stretch it shares with attrsf1.
     */
    public static int[] attrsg1 = {
        0x010100c4,
        0x010100d5,
        0x010100d6,
        0x010100d7,
        0x010100d8,
        0x010100d9,
        0x010100dc,
        0x0101011f,
        0x01010120,
        0x0101013f,
        0x01010140,
        0x010103b3,
        0x010103b4,
        0x01010440,
        0x7f040061,
        0x7f040062,
        0x7f040063,
        0x7f0400a4,
        0x7f040126,
        0x7f040129,
        0x7f0401e0,
        0x7f0401e1,
        0x7f0401e2,
        0x7f0401e3,
        0x7f0401e4,
        0x7f0401e5,
        0x7f0401e6,
        0x7f0401e7,
        0x7f0401e8,
        0x7f0401e9,
        0x7f0401ea,
        0x7f0401eb,
        0x7f0401ec,
        0x7f0401ee,
        0x7f0401ef,
        0x7f0401f0,
        0x7f0401f1,
        0x7f0401f2,
        0x7f040267,
        0x7f04026f,
        0x7f040270,
        0x7f040271,
        0x7f040272,
        0x7f040273,
        0x7f040274,
        0x7f040275,
        0x7f040276,
        0x7f040277,
        0x7f040278,
        0x7f040279,
        0x7f04027a,
        0x7f04027b,
        0x7f04027c,
        0x7f04027d,
        0x7f04027e,
        0x7f04027f,
        0x7f040280,
        0x7f040281,
        0x7f040282,
        0x7f040283,
        0x7f040284,
        0x7f040285,
        0x7f040286,
        0x7f040287,
        0x7f040288,
        0x7f040289,
        0x7f04028a,
        0x7f04028b,
        0x7f04028c,
        0x7f04028d,
        0x7f04028e,
        0x7f04028f,
        0x7f040290,
        0x7f040291,
        0x7f040292,
        0x7f040293,
        0x7f040294,
        0x7f040295,
        0x7f040296,
        0x7f040297,
        0x7f040298,
        0x7f04029a,
        0x7f04029b,
        0x7f04029c,
        0x7f04029d,
        0x7f04029e,
        0x7f04029f,
        0x7f0402a0,
        0x7f0402a1,
        0x7f0402a4
    };
    public static int[] attrsh1 = {
        0x7f04012b,
        0x7f040376
    };
    /**
     * attrsi1 differs from attrsf1 in four values only. It adds 0x010101b5, 0x010101b6 and
     * 0x7f04016a and leaves out 0x7f0404b1, giving 111 entries against 109. Both arrays agree up
     * to index 12; from the 14th entry on, the same index reads different values: index 13 is
     * 0x0101031f in attrsf1 and 0x010101b5 here.
     */
    public static int[] attrsi1 = {
        0x010100c4,
        0x010100d0,
        0x010100dc,
        0x010100f4,
        0x010100f5,
        0x010100f7,
        0x010100f8,
        0x010100f9,
        0x010100fa,
        0x0101011f,
        0x01010120,
        0x0101013f,
        0x01010140,
        0x010101b5,
        0x010101b6,
        0x0101031f,
        0x01010320,
        0x01010321,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103b5,
        0x010103b6,
        0x010103fa,
        0x01010440,
        0x7f040032,
        0x7f040061,
        0x7f040062,
        0x7f040063,
        0x7f0400a4,
        0x7f040129,
        0x7f04016a,
        0x7f04017d,
        0x7f0401e0,
        0x7f0401e1,
        0x7f0401e2,
        0x7f0401e3,
        0x7f0401e4,
        0x7f0401e5,
        0x7f0401e6,
        0x7f0401e7,
        0x7f0401e8,
        0x7f0401e9,
        0x7f0401ea,
        0x7f0401eb,
        0x7f0401ec,
        0x7f0401ee,
        0x7f0401ef,
        0x7f0401f0,
        0x7f0401f1,
        0x7f0401f2,
        0x7f04026f,
        0x7f040270,
        0x7f040271,
        0x7f040272,
        0x7f040273,
        0x7f040274,
        0x7f040275,
        0x7f040276,
        0x7f040277,
        0x7f040278,
        0x7f040279,
        0x7f04027a,
        0x7f04027b,
        0x7f04027c,
        0x7f04027d,
        0x7f04027e,
        0x7f04027f,
        0x7f040280,
        0x7f040281,
        0x7f040282,
        0x7f040283,
        0x7f040284,
        0x7f040285,
        0x7f040286,
        0x7f040287,
        0x7f040288,
        0x7f040289,
        0x7f04028a,
        0x7f04028b,
        0x7f04028c,
        0x7f04028d,
        0x7f04028e,
        0x7f04028f,
        0x7f040290,
        0x7f040291,
        0x7f040292,
        0x7f040293,
        0x7f040294,
        0x7f040295,
        0x7f040296,
        0x7f040297,
        0x7f040298,
        0x7f04029a,
        0x7f04029b,
        0x7f04029c,
        0x7f04029d,
        0x7f04029e,
        0x7f04029f,
        0x7f0402a0,
        0x7f0402a1,
        0x7f04033c,
        0x7f04033d,
        0x7f04036b,
        0x7f040372,
        0x7f04049e,
        0x7f0404a0
    };
    public static int[] attrsj1 = {
        0x7f04025e,
        0x7f0403e4
    };
    /**
     * attrsk1 has seven entries, starting with 0x010100b3. It includes 0x7f040299, which is not
     * among the entries of attrsf1, attrsg1, attrsi1 or attrsN1.
     */
    public static int[] attrsk1 = {
        0x010100b3,
        0x7f04026a,
        0x7f04026b,
        0x7f04026c,
        0x7f040299,
        0x7f0402a2,
        0x7f0402a3
    };
    public static int[] attrsl1 = {
        0x7f040039,
        0x7f040156,
        0x7f040157,
        0x7f040158,
        0x7f040159,
        0x7f04015a,
        0x7f04015b,
        0x7f04015d,
        0x7f04015e
    };
    public static int[] attrsm1 = {
        0x7f040037,
        0x7f040038,
        0x7f040060,
        0x7f0400e3,
        0x7f040182,
        0x7f040204,
        0x7f0403cd,
        0x7f040455
    };
    public static int[] attrsn1 = {
        0x7f040193
    };
    public static int[] attrso1 = {
        0x7f0400da,
        0x7f040193,
        0x7f0401b9,
        0x7f0401ba,
        0x7f040211,
        0x7f0403b8,
        0x7f0403bc
    };
    public static int[] attrsp1 = {
        0x7f040064,
        0x7f040065
    };
    /**
     * attrss1 has 17 entries. Its first value, 0x0101000e, is also the first entry of attrsC2,
     * attrsW3, attrsR4 and attrsg6.
     */
    public static int[] attrss1 = {
        0x0101000e,
        0x7f04004d,
        0x7f04004e,
        0x7f040075,
        0x7f040193,
        0x7f0401a3,
        0x7f0401c8,
        0x7f0401c9,
        0x7f040211,
        0x7f04021d,
        0x7f0402fb,
        0x7f04037f,
        0x7f040393,
        0x7f0403a6,
        0x7f0403ae,
        0x7f0403b8,
        0x7f0404a9
    };
    public static int[] attrst1 = {
        0x7f040064
    };
    public static int[] attrsv1 = {
        0x7f040253,
        0x7f0402ad
    };
    public static int[] attrsw1 = {
        0x7f0401f5,
        0x7f0401f6,
        0x7f0401f7,
        0x7f0401f8,
        0x7f0401f9,
        0x7f0401fa,
        0x7f0401fb,
        0x7f0401fc
    };
    public static int[] attrsx1 = {
        0x01010532,
        0x01010533,
        0x0101053f,
        0x0101056f,
        0x01010570,
        0x7f0401f3,
        0x7f0401fd,
        0x7f0401fe,
        0x7f0401ff,
        0x7f0404a6
    };
    public static int[] attrsy1 = {
        0x01010109,
        0x01010200,
        0x7f040202
    };
    /**
     * attrsD1 is attrsC1 without its middle value 0x010100d0. So 0x010100d1 sits at index 2 in
     * attrsC1 but at index 1 in attrsD1.
     */
    public static int[] attrsC1 = {
        0x01010003,
        0x010100d0,
        0x010100d1
    };
    public static int[] attrsD1 = {
        0x01010003,
        0x010100d1
    };
    /**
     * All twelve entries of attrsE1 begin 0x0101, and they rise from 0x0101019d to 0x01010513.
     */
    public static int[] attrsE1 = {
        0x0101019d,
        0x0101019e,
        0x010101a1,
        0x010101a2,
        0x010101a3,
        0x010101a4,
        0x01010201,
        0x0101020b,
        0x01010510,
        0x01010511,
        0x01010512,
        0x01010513
    };
    public static int[] attrsF1 = {
        0x010101a5,
        0x01010514
    };
    public static int[] attrsG1 = {
        0x7f04002f,
        0x7f040088,
        0x7f04013b,
        0x7f040151,
        0x7f040357,
        0x7f040394,
        0x7f040395,
        0x7f040396,
        0x7f0404b3
    };
    public static int[] attrsH1 = {
        0x7f0402c4,
        0x7f0402c5,
        0x7f0402c6,
        0x7f040359,
        0x7f04035b,
        0x7f04035c,
        0x7f04035e,
        0x7f040360
    };
    /**
     * attrsI1 has 18 entries, 12 of them beginning 0x0101. attrsQ7 holds exactly attrsI1's entries
     * at indices 1 to 11: attrsI1 without its first value 0x0101031f and without its 0x7f04 part.
     */
    public static int[] attrsI1 = {
        0x0101031f,
        0x01010320,
        0x01010321,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103fa,
        0x01010440,
        0x7f040155,
        0x7f040203,
        0x7f04033c,
        0x7f04033e,
        0x7f04049e,
        0x7f0404a0
    };
    /**
     * attrsJ1 and attrsL1 both have 20 entries and agree on the first 16. attrsJ1 then holds
     * 0x7f0404b5 to 0x7f0404b8, while attrsL1 holds 0x7f0404b4 to 0x7f0404b7. So index 16 gives
     * 0x7f0404b5 in one array and 0x7f0404b4 in the other.
     */
    public static int[] attrsJ1 = {
        0x0101031f,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103fa,
        0x01010440,
        0x7f040155,
        0x7f040203,
        0x7f04033c,
        0x7f04033e,
        0x7f04049e,
        0x7f0404a0,
        0x7f0404b5,
        0x7f0404b6,
        0x7f0404b7,
        0x7f0404b8
    };
    /**
     * attrsK1's twelve entries all begin 0x7f04. Four of them, 0x7f04036d to 0x7f040370, are
     * consecutive.
     */
    public static int[] attrsK1 = {
        0x7f040155,
        0x7f04017d,
        0x7f040203,
        0x7f04025c,
        0x7f04033e,
        0x7f04036b,
        0x7f04036d,
        0x7f04036e,
        0x7f04036f,
        0x7f040370,
        0x7f0403c6,
        0x7f04049e
    };
    public static int[] attrsL1 = {
        0x0101031f,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103fa,
        0x01010440,
        0x7f040155,
        0x7f040203,
        0x7f04033c,
        0x7f04033e,
        0x7f04049e,
        0x7f0404a0,
        0x7f0404b4,
        0x7f0404b5,
        0x7f0404b6,
        0x7f0404b7
    };
    public static int[] attrsM1 = {
        0x7f040203,
        0x7f04033e,
        0x7f04033f,
        0x7f040340,
        0x7f040350,
        0x7f040352,
        0x7f040353,
        0x7f0404a3,
        0x7f0404a4,
        0x7f0404a5
    };
    /**
     * attrsN1 has 67 entries, nine of them beginning 0x0101. Within its 0x7f04026f to 0x7f0402a1
     * stretch, 0x7f04028e is absent as well as 0x7f040299; 0x7f04028e appears in attrsn4. Indices
     * here therefore drift further from those in attrsf1.
     */
    public static int[] attrsN1 = {
        0x010100c4,
        0x010100f4,
        0x010100f5,
        0x010100f7,
        0x010100f8,
        0x010100f9,
        0x010100fa,
        0x010103b5,
        0x010103b6,
        0x7f040061,
        0x7f040062,
        0x7f040063,
        0x7f0400a4,
        0x7f040129,
        0x7f04026f,
        0x7f040270,
        0x7f040271,
        0x7f040272,
        0x7f040273,
        0x7f040274,
        0x7f040275,
        0x7f040276,
        0x7f040277,
        0x7f040278,
        0x7f040279,
        0x7f04027a,
        0x7f04027b,
        0x7f04027c,
        0x7f04027d,
        0x7f04027e,
        0x7f04027f,
        0x7f040280,
        0x7f040281,
        0x7f040282,
        0x7f040283,
        0x7f040284,
        0x7f040285,
        0x7f040286,
        0x7f040287,
        0x7f040288,
        0x7f040289,
        0x7f04028a,
        0x7f04028b,
        0x7f04028c,
        0x7f04028d,
        0x7f04028f,
        0x7f040290,
        0x7f040291,
        0x7f040292,
        0x7f040293,
        0x7f040294,
        0x7f040295,
        0x7f040296,
        0x7f040297,
        0x7f040298,
        0x7f04029a,
        0x7f04029b,
        0x7f04029c,
        0x7f04029d,
        0x7f04029e,
        0x7f04029f,
        0x7f0402a0,
        0x7f0402a1,
        0x7f0402fa,
        0x7f0402ff,
        0x7f040304,
        0x7f040308
    };
    public static int[] attrsO1 = {
        0x010100af,
        0x010100c4,
        0x01010126,
        0x01010127,
        0x01010128,
        0x7f040170,
        0x7f040175,
        0x7f040300,
        0x7f0403b6
    };
    public static int[] attrsP1 = {
        0x010100b3,
        0x010100f4,
        0x010100f5,
        0x01010181
    };
    public static int[] attrsQ1 = {
        0x7f04022b,
        0x7f04022f,
        0x7f040499
    };
    public static int[] attrsR1 = {
        0x010102ac,
        0x010102ad
    };
    public static int[] attrsS1 = {
        0x7f040046,
        0x7f040047,
        0x7f040048,
        0x7f040049,
        0x7f04004d
    };
    /**
     * attrsY1 holds six consecutive values, 0x7f0402c7 to 0x7f0402cc, so each entry is 0x7f0402c7
     * plus its index: index 3 gives 0x7f0402ca.
     */
    public static int[] attrsY1 = {
        0x7f0402c7,
        0x7f0402c8,
        0x7f0402c9,
        0x7f0402ca,
        0x7f0402cb,
        0x7f0402cc
    };
    public static int[] attrsZ1 = {
        0x01010220,
        0x0101048c,
        0x7f04018b,
        0x7f0403bf,
        0x7f0403c0,
        0x7f0403c1,
        0x7f0403c2
    };
    /**
     * attrsh2 has 22 entries, six beginning 0x0101. Its values 0x010101b7 to 0x010101ba also open
     * attrsR2.
     */
    public static int[] attrsh2 = {
        0x010100d4,
        0x010101b7,
        0x010101b8,
        0x010101b9,
        0x010101ba,
        0x010101e5,
        0x7f04004d,
        0x7f04004e,
        0x7f040144,
        0x7f040193,
        0x7f04021e,
        0x7f040220,
        0x7f040221,
        0x7f040222,
        0x7f040224,
        0x7f040225,
        0x7f040393,
        0x7f0403a6,
        0x7f0403ae,
        0x7f0403e7,
        0x7f0403e8,
        0x7f040482
    };
    public static int[] attrsC2 = {
        0x0101000e,
        0x7f0400a9,
        0x7f0403a4,
        0x7f0403c5
    };
    public static int[] attrsH2 = {
        0x0101020d,
        0x7f04004d,
        0x7f04015f,
        0x7f040160,
        0x7f040161,
        0x7f040162,
        0x7f04034b,
        0x7f040386,
        0x7f0404c3,
        0x7f0404c4,
        0x7f0404c5
    };
    public static int[] attrsR2 = {
        0x010101b7,
        0x010101b8,
        0x010101b9,
        0x010101ba,
        0x7f040240,
        0x7f04024c,
        0x7f04024d,
        0x7f040254,
        0x7f040255,
        0x7f04025a
    };
    public static int[] attrsc3 = {
        0x010101e5,
        0x7f04009d,
        0x7f0400ab,
        0x7f0400ad,
        0x7f0400ae,
        0x7f0400af,
        0x7f0400b0,
        0x7f040393,
        0x7f0403a6,
        0x7f0403ae,
        0x7f0403de,
        0x7f0403e7,
        0x7f0403e8
    };
    /**
     * attrsn3 has eleven entries. It contains both values of attrsA3, 0x7f040098 and 0x7f0404ab,
     * and the latter is also the only entry of attrsN5.
     */
    public static int[] attrsn3 = {
        0x01010107,
        0x7f04008e,
        0x7f040090,
        0x7f040092,
        0x7f040093,
        0x7f040098,
        0x7f0400a3,
        0x7f0400b2,
        0x7f0401a4,
        0x7f0401ab,
        0x7f0404ab
    };
    public static int[] attrsy3 = {
        0x7f0403df,
        0x7f0403e0
    };
    public static int[] attrsz3 = {
        0x7f040171,
        0x7f040173,
        0x7f040174,
        0x7f040176,
        0x7f040265
    };
    public static int[] attrsA3 = {
        0x7f040098,
        0x7f0404ab
    };
    /**
     * Both values of attrsD3, 0x7f0403a6 and 0x7f0403ae, appear together in many other arrays,
     * among them attrsw, attrsx, attrsc0, attrsh2, attrsK4 and attrsg6.
     */
    public static int[] attrsD3 = {
        0x7f0403a6,
        0x7f0403ae
    };
    public static int[] attrsG3 = {
        0x7f040459,
        0x7f04045a,
        0x7f04045b,
        0x7f04045c,
        0x7f040494,
        0x7f040495,
        0x7f040496
    };
    public static int[] attrsH3 = {
        0x010104b6,
        0x0101057f,
        0x7f0402ac
    };
    public static int[] attrsL3 = {
        0x01010034,
        0x0101057f,
        0x7f0402ac
    };
    public static int[] attrsP3 = {
        0x7f04004d,
        0x7f0400ce,
        0x7f04025d
    };
    public static int[] attrsQ3 = {
        0x7f0402c0,
        0x7f0402c2,
        0x7f040345,
        0x7f0403f0,
        0x7f040472
    };
    public static int[] attrsW3 = {
        0x0101000e,
        0x010100d0,
        0x01010194,
        0x010101de,
        0x010101df,
        0x010101e0
    };
    /**
     * attrsX3 has 23 entries: 13 beginning 0x0101, then ten beginning 0x7f04, rising from
     * 0x7f04000d to 0x7f04048a.
     */
    public static int[] attrsX3 = {
        0x01010002,
        0x0101000e,
        0x010100d0,
        0x01010106,
        0x01010194,
        0x010101de,
        0x010101df,
        0x010101e1,
        0x010101e2,
        0x010101e3,
        0x010101e4,
        0x010101e5,
        0x0101026f,
        0x7f04000d,
        0x7f040021,
        0x7f040023,
        0x7f04002e,
        0x7f04012c,
        0x7f040224,
        0x7f040225,
        0x7f04034e,
        0x7f0403b4,
        0x7f04048a
    };
    /**
     * attrsY3 has nine entries. Six of them, 0x0101012c to 0x01010131, are consecutive, placed
     * between 0x010100ae and the two 0x7f04 values.
     */
    public static int[] attrsY3 = {
        0x010100ae,
        0x0101012c,
        0x0101012d,
        0x0101012e,
        0x0101012f,
        0x01010130,
        0x01010131,
        0x7f04037e,
        0x7f0403e9
    };
    public static int[] attrsZ3 = {
        0x7f040316,
        0x7f040317,
        0x7f040318,
        0x7f040319,
        0x7f04031a,
        0x7f04031b
    };
    public static int[] attrsa4 = {
        0x7f040032,
        0x7f04017d,
        0x7f04033b,
        0x7f04033d,
        0x7f04036b,
        0x7f04049e
    };
    public static int[] attrsb4 = {
        0x7f040351,
        0x7f040354
    };
    public static int[] attrsc4 = {
        0x7f040035,
        0x7f040152,
        0x7f040267,
        0x7f04031c,
        0x7f04033c,
        0x7f0403b9
    };
    public static int[] attrsd4 = {
        0x7f040163,
        0x7f040268
    };
    public static int[] attrse4 = {
        0x7f04041a,
        0x7f04041b,
        0x7f04041c
    };
    public static int[] attrsf4 = {
        0x01010155,
        0x01010159,
        0x010101a5,
        0x7f0402c3,
        0x7f0403a6
    };
    public static int[] attrsg4 = {
        0x7f040024,
        0x7f04004d,
        0x7f040193,
        0x7f04023e,
        0x7f04023f,
        0x7f040244,
        0x7f040245,
        0x7f040249,
        0x7f04024a,
        0x7f04024b,
        0x7f040257,
        0x7f040258,
        0x7f040259,
        0x7f04025a,
        0x7f040262,
        0x7f040301
    };
    public static int[] attrsh4 = {
        0x7f04020a,
        0x7f040247,
        0x7f040303,
        0x7f040359,
        0x7f04035e,
        0x7f040360,
        0x7f0403a6,
        0x7f0403ae
    };
    /**
     * attrsi4 has 36 entries, four beginning 0x0101. It shares many 0x7f04 values in the
     * 0x7f04023f to 0x7f04025b range with attrsg4 and attrsR2.
     */
    public static int[] attrsi4 = {
        0x010100b3,
        0x010100d4,
        0x010100dd,
        0x0101011f,
        0x7f040078,
        0x7f040173,
        0x7f040174,
        0x7f040189,
        0x7f040193,
        0x7f04020a,
        0x7f04023f,
        0x7f040241,
        0x7f040243,
        0x7f040244,
        0x7f040245,
        0x7f040246,
        0x7f04024b,
        0x7f04024c,
        0x7f04024d,
        0x7f04024e,
        0x7f04024f,
        0x7f040250,
        0x7f040251,
        0x7f040252,
        0x7f040256,
        0x7f040258,
        0x7f04025a,
        0x7f04025b,
        0x7f040301,
        0x7f0403a6,
        0x7f0403ae,
        0x7f0403ea,
        0x7f0403eb,
        0x7f0403ec,
        0x7f0403ed,
        0x7f04048b
    };
    public static int[] attrsj4 = {
        0x7f0400cb,
        0x7f040419
    };
    public static int[] attrsk4 = {
        0x7f04017a,
        0x7f04017b,
        0x7f04017c,
        0x7f0402ab,
        0x7f0402f6,
        0x7f0402fe,
        0x7f040341,
        0x7f040349,
        0x7f040355,
        0x7f04048c,
        0x7f04048d,
        0x7f04048e
    };
    public static int[] attrsl4 = {
        0x01010176,
        0x010102c9,
        0x7f040356
    };
    public static int[] attrsm4 = {
        0x7f0403db
    };
    public static int[] attrsn4 = {
        0x010100dc,
        0x0101031f,
        0x7f04028e,
        0x7f04033c,
        0x7f0404b1
    };
    public static int[] attrso4 = {
        0x7f0402e3
    };
    public static int[] attrsq4 = {
        0x7f040306,
        0x7f0404ac
    };
    public static int[] attrsr4 = {
        0x7f040358,
        0x7f04035f
    };
    public static int[] attrss4 = {
        0x010100c4,
        0x010100eb,
        0x010100f1,
        0x7f0401ca,
        0x7f0401cb,
        0x7f0401cc,
        0x7f0401cd,
        0x7f0401ce,
        0x7f040269,
        0x7f040392,
        0x7f0403cc,
        0x7f0403d2
    };
    public static int[] attrsu4 = {
        0x7f040234
    };
    public static int[] attrsv4 = {
        0x7f04006b
    };
    public static int[] attrsx4 = {
        0x01010034,
        0x0101014f,
        0x01010150,
        0x7f04004d,
        0x7f040164,
        0x7f040166,
        0x7f040193,
        0x7f040201,
        0x7f040212,
        0x7f040345,
        0x7f0403e7,
        0x7f0403e8,
        0x7f040470
    };
    /**
     * attrsy4 has 29 entries: seven beginning 0x0101, then 22 beginning 0x7f04, in ascending
     * order.
     */
    public static int[] attrsy4 = {
        0x01010034,
        0x010100da,
        0x0101011f,
        0x0101014f,
        0x01010150,
        0x01010220,
        0x01010264,
        0x7f040030,
        0x7f040031,
        0x7f04003c,
        0x7f040043,
        0x7f04004d,
        0x7f0400d0,
        0x7f040124,
        0x7f040165,
        0x7f040206,
        0x7f04020a,
        0x7f040212,
        0x7f040226,
        0x7f040266,
        0x7f040382,
        0x7f040383,
        0x7f04039b,
        0x7f04039c,
        0x7f04039d,
        0x7f0403ee,
        0x7f0403f7,
        0x7f0404aa,
        0x7f0404b2
    };
    public static int[] attrsz4 = {
        0x7f04013f,
        0x7f040140,
        0x7f040141,
        0x7f040142,
        0x7f040143,
        0x7f040145,
        0x7f040146,
        0x7f040147,
        0x7f040148,
        0x7f040149
    };
    public static int[] attrsK4 = {
        0x7f040133,
        0x7f040134,
        0x7f040135,
        0x7f040136,
        0x7f040137,
        0x7f040138,
        0x7f040139,
        0x7f0403a6,
        0x7f0403ae,
        0x7f0403e7,
        0x7f0403e8
    };
    public static int[] attrsL4 = {
        0x0101011f,
        0x01010120,
        0x01010440,
        0x7f04004d,
        0x7f040066,
        0x7f04013e,
        0x7f0403a6,
        0x7f0403ae
    };
    /**
     * attrsR4 has 30 entries, five beginning 0x0101. Its last value, 0x7f040499, is also in
     * attrsQ1.
     */
    public static int[] attrsR4 = {
        0x0101000e,
        0x01010024,
        0x01010146,
        0x010102de,
        0x010102df,
        0x7f040208,
        0x7f040209,
        0x7f040260,
        0x7f040261,
        0x7f040307,
        0x7f040456,
        0x7f040457,
        0x7f040458,
        0x7f04045d,
        0x7f04045e,
        0x7f04045f,
        0x7f040463,
        0x7f040464,
        0x7f040465,
        0x7f040466,
        0x7f040467,
        0x7f04046b,
        0x7f04046c,
        0x7f04046d,
        0x7f040490,
        0x7f040491,
        0x7f040492,
        0x7f040497,
        0x7f040498,
        0x7f040499
    };
    public static int[] attrsv5 = {
        0x7f0403c8,
        0x7f0403c9,
        0x7f0403ca
    };
    public static int[] attrsw5 = {
        0x0101011f,
        0x7f040022,
        0x7f040033,
        0x7f04004a,
        0x7f04004d,
        0x7f04004e,
        0x7f040193,
        0x7f0402f7,
        0x7f0403a6,
        0x7f0403ae
    };
    public static int[] attrsH5 = {
        0x010100b2,
        0x01010176,
        0x0101017b,
        0x01010262,
        0x7f040379
    };
    public static int[] attrsI5 = {
        0x010100d0,
        0x7f04012a
    };
    public static int[] attrsJ5 = {
        0x0101011c,
        0x01010194,
        0x01010195,
        0x01010196,
        0x0101030c,
        0x0101030d
    };
    public static int[] attrsK5 = {
        0x01010199
    };
    public static int[] attrsL5 = {
        0x7f040167
    };
    public static int[] attrsM5 = {
        0x01010124,
        0x01010125,
        0x01010142,
        0x7f0403ba,
        0x7f0403d0,
        0x7f0403f8,
        0x7f0403f9,
        0x7f0403fb,
        0x7f040460,
        0x7f040461,
        0x7f040462,
        0x7f04048f,
        0x7f04049b,
        0x7f04049c
    };
    public static int[] attrsN5 = {
        0x7f0404ab
    };
    public static int[] attrsO5 = {
        0x01010002,
        0x010100f2,
        0x0101014f
    };
    /**
     * attrsP5's 27 entries begin with 22 consecutive values, 0x7f0403fc to 0x7f040411, so index i
     * there holds 0x7f0403fc + i. The last five entries, from 0x7f040413 to 0x7f040418, are not
     * consecutive, so that formula stops holding at index 22.
     */
    public static int[] attrsP5 = {
        0x7f0403fc,
        0x7f0403fd,
        0x7f0403fe,
        0x7f0403ff,
        0x7f040400,
        0x7f040401,
        0x7f040402,
        0x7f040403,
        0x7f040404,
        0x7f040405,
        0x7f040406,
        0x7f040407,
        0x7f040408,
        0x7f040409,
        0x7f04040a,
        0x7f04040b,
        0x7f04040c,
        0x7f04040d,
        0x7f04040e,
        0x7f04040f,
        0x7f040410,
        0x7f040411,
        0x7f040413,
        0x7f040414,
        0x7f040416,
        0x7f040417,
        0x7f040418
    };
    /**
     * attrsQ5 has 16 entries, twelve beginning 0x0101. Its four 0x7f04 values, 0x7f0401f4,
     * 0x7f0401fe, 0x7f04041d and 0x7f040450, also appear in attrsr.
     */
    public static int[] attrsQ5 = {
        0x01010095,
        0x01010096,
        0x01010097,
        0x01010098,
        0x0101009a,
        0x0101009b,
        0x01010161,
        0x01010162,
        0x01010163,
        0x01010164,
        0x010103ac,
        0x01010585,
        0x7f0401f4,
        0x7f0401fe,
        0x7f04041d,
        0x7f040450
    };
    public static int[] attrse6 = {
        0x7f04044b
    };
    /**
     * attrsg6 has 74 entries, seven beginning 0x0101, and it is the fifth-longest array after
     * attrss, attrsi1, attrsf1 and attrsg1. Its 0x7f04 values come in short consecutive runs, for
     * instance 0x7f04007d to 0x7f040087.
     */
    public static int[] attrsg6 = {
        0x0101000e,
        0x0101009a,
        0x0101011f,
        0x0101013f,
        0x01010150,
        0x01010157,
        0x0101015a,
        0x7f04007d,
        0x7f04007e,
        0x7f04007f,
        0x7f040080,
        0x7f040081,
        0x7f040082,
        0x7f040083,
        0x7f040084,
        0x7f040085,
        0x7f040086,
        0x7f040087,
        0x7f04014a,
        0x7f04014b,
        0x7f04014c,
        0x7f04014d,
        0x7f04014e,
        0x7f04014f,
        0x7f040153,
        0x7f040154,
        0x7f040199,
        0x7f04019a,
        0x7f04019b,
        0x7f04019c,
        0x7f04019d,
        0x7f04019e,
        0x7f04019f,
        0x7f0401a0,
        0x7f0401a5,
        0x7f0401a6,
        0x7f0401a7,
        0x7f0401a8,
        0x7f0401a9,
        0x7f0401aa,
        0x7f0401ac,
        0x7f0401ad,
        0x7f0401b0,
        0x7f04020c,
        0x7f04020d,
        0x7f04020e,
        0x7f04020f,
        0x7f040215,
        0x7f040216,
        0x7f040217,
        0x7f040218,
        0x7f040366,
        0x7f040367,
        0x7f040368,
        0x7f040369,
        0x7f04036a,
        0x7f040373,
        0x7f040374,
        0x7f040375,
        0x7f04037b,
        0x7f04037c,
        0x7f04037d,
        0x7f0403a6,
        0x7f0403ae,
        0x7f0403d4,
        0x7f0403d5,
        0x7f0403d6,
        0x7f0403d7,
        0x7f0403d8,
        0x7f0403d9,
        0x7f0403da,
        0x7f0403f4,
        0x7f0403f5,
        0x7f0403f6
    };
    public static int[] attrsB7 = {
        0x01010034,
        0x7f0401a1,
        0x7f0401a2
    };
    /**
     * attrsF7 has 30 entries, two beginning 0x0101. It shares the six values 0x7f04012d to
     * 0x7f040132 and several others with attrsa.
     */
    public static int[] attrsF7 = {
        0x010100af,
        0x01010140,
        0x7f04008f,
        0x7f0400d8,
        0x7f0400d9,
        0x7f04012d,
        0x7f04012e,
        0x7f04012f,
        0x7f040130,
        0x7f040131,
        0x7f040132,
        0x7f0402bf,
        0x7f0402c1,
        0x7f0402f8,
        0x7f040301,
        0x7f040343,
        0x7f040344,
        0x7f040379,
        0x7f0403ef,
        0x7f0403f1,
        0x7f0403f2,
        0x7f040471,
        0x7f040475,
        0x7f040476,
        0x7f040477,
        0x7f040478,
        0x7f040479,
        0x7f04047a,
        0x7f04047d,
        0x7f04047e
    };
    public static int[] attrsG7 = {
        0x01010034,
        0x01010098,
        0x010100d5,
        0x010100f6,
        0x0101013f,
        0x01010140,
        0x0101014f,
        0x7f04004d,
        0x7f0403b7
    };
    public static int[] attrsQ7 = {
        0x01010320,
        0x01010321,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103fa,
        0x01010440
    };
    public static int[] attrsR7 = {
        0x010100d0,
        0x7f040042,
        0x7f040127,
        0x7f040128,
        0x7f04018e,
        0x7f040268,
        0x7f040339,
        0x7f04036b,
        0x7f0403d3,
        0x7f04049d,
        0x7f04049f
    };
    public static int[] attrsS7 = {
        0x7f04012a,
        0x7f04038d,
        0x7f04038e,
        0x7f04038f,
        0x7f040390
    };
    public static int[] attrsT7 = {
        0x01010000,
        0x010100da,
        0x7f04035a,
        0x7f04035d,
        0x7f040453
    };
    public static int[] attrsU7 = {
        0x010100d4,
        0x7f04004d,
        0x7f04004e
    };
    public static int[] attrsV7 = {
        0x010100c4
    };
    /**
     * attrsW7 closes the arrays. Its three 0x0101 values include 0x010100d0 and 0x010100f2, which
     * also appear in attrsi and attrsg respectively.
     */
    public static int[] attrsW7 = {
        0x010100d0,
        0x010100f2,
        0x010100f3
    };
}
