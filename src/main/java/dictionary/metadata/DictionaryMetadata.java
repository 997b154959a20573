package dictionary.metadata;

import android.content.pm.ApplicationInfo;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * Helper class for dictionary's metadata parsing.
 *
 * See {@link DictionaryMetadata.MetaKey} to know which keys can be found in metadata.
 *
 * Metadata keys are built from the dictionary kind, the dictionary id and the key: <br/>
 * "open.dictionary.api." + [kind] + "_" + [id] + "_" + [key]. <br/>
 *
 * All getter methods take the ApplicationInfo holding the metadata, followed by the
 * {@link DictionaryKind}, the dictionary id and the {@link MetaKey}.
 */
abstract class DictionaryMetadata {

  /**
   * Keys which are used to identify current dictionary's metas.
   */
  ;
  enum MetaKey {
    ID("id"),
    LANG("lang"),
    WORDS_COUNT("words_count"),
    VERSION("version"),
    IS_RTL("is_rtl"),

    NAME_FULL("name_full"),
    NAME_SHORT("name_short"),
    LANGUAGE_NAME("language_name"),
    LANGUAGES_PAIR_NAME_FULL("languages_pair_name_full"),
    LANGUAGES_PAIR_NAME_SHORT("languages_pair_name_short"),

    AUTHOR_NAME("author_name"),
    AUTHOR_WEB("author_web"),
    PRODUCT_NAME("product_name"),

    TRANSLATION_AS_IMAGE_SUPPORTED("translation_as_image_supported"),
    TRANSLATION_AS_TEXT_SUPPORTED("translation_as_text_supported")
    ;

    public final String value;

    MetaKey (String value) {
      this.value = value;
    }

    @Override
    public String toString () {
      return this.value;
    }
  }

  /**
   * Kinds used to identify actual kind of dictionary metas are referring to.
   */
  enum DictionaryKind {
    DICT ("dict"),
    MORPHO ("morpho")
    ;

    public final String value;

    DictionaryKind (String value) {
      this.value = value;
    }

    @Override
    public String toString () {
      return this.value;
    }
  }

  /**
   * Decodes a hex string into bytes; a trailing odd character is ignored.
   */
  private static byte[] hexToBytes (String s) {
    // Two hex characters make one byte, so "0a1" yields a single byte and the trailing "1" is
    // dropped; an empty string yields an empty array.
    int len = s.length() / 2;
    byte[] data = new byte[len];
    for (int i = 0; i < len; i++) {
      int start = i * 2;
      // Integer.valueOf throws NumberFormatException on a non-hex pair, and byteValue keeps the
      // low 8 bits, so "ff" becomes -1.
      data[i] = (Integer.valueOf(s.substring(start, start + 2), 16)).byteValue();
    }
    return data;
  }

  /* === GETTERS ================================================================================ */

  /**
   * Getter for values with type Boolean.
   */
  static boolean getBoolean (ApplicationInfo app, DictionaryKind kind, String id, MetaKey key) {
    // Bundle.getBoolean returns false when the key is absent or holds another type.
    return app.metaData.getBoolean(buildKey(kind, id, key));
  }

  static int getInt (ApplicationInfo app, DictionaryKind kind, String id, MetaKey key) {
    // Bundle.getInt returns 0 when the key is absent or holds another type.
    return app.metaData.getInt(buildKey(kind, id, key));
  }

  /**
   * Getter for values which have the "Properties" format, stored hex-encoded.
   */
  static HashMap getProperties(
      ApplicationInfo app, DictionaryKind kind, String id, MetaKey key
  ) {
    // An empty Properties is returned when the key is missing or the hex is malformed, because
    // every load error is swallowed.
    final Properties props = new Properties();
    try {
      props.load(new ByteArrayInputStream(
          hexToBytes(getString(app, kind, id, key))));
    } catch (Exception ex) { /* ignore any error */ }
    // The copy is taken even after a failed load, so callers always get a map, possibly holding
    // entries read before the failure.
    return new HashMap<>(props);
  }

  static Object getObject (ApplicationInfo app, DictionaryKind kind, String id, MetaKey key) {
    return app.metaData.get(buildKey(kind, id, key));
  }

  /**
   * Getter for values with type String.
   */
  static String getString (ApplicationInfo app, DictionaryKind kind, String id, MetaKey key) {
    // Throws NullPointerException when the key is absent; check hasValue first.
    return app.metaData.get(buildKey(kind, id, key)).toString();
  }

  /**
   * Getter for lists of String having the following format: <strong>value1;value2;value3</strong>
   *
   * See {@link String#split} for simple regular expression.
   */
  static String[] getStringArray (
      ApplicationInfo app, DictionaryKind kind, String id, MetaKey key
  ) {
    // Throws NullPointerException when the key is absent; String.split drops trailing empty
    // entries, so "a;b;" gives two elements.
    return app.metaData.get(buildKey(kind, id, key)).toString().split(";");
  }

  static boolean hasValue (ApplicationInfo app, DictionaryKind kind, String id, MetaKey key) {
    final Object value = getObject(app, kind, id, key);
    // Whitespace-only values count as missing, matching what getString would return after
    // trimming.
    return null != value && value.toString().trim().length() > 0;
  }

  /* === UTILS ================================================================================== */

  /**
   * Helper method for building keys in a consistent way.
   */
  static String buildKey (DictionaryKind kind, String id, MetaKey key) {
    // Kind and key go through toString, which yields their lowercase value, e.g. DICT, id "en",
    // LANG gives "open.dictionary.api.dict_en_lang".
    StringBuilder sb = new StringBuilder("open.dictionary.api.");
    sb.append(kind).append("_").append(id).append("_").append(key);
    return sb.toString();
  }

}
