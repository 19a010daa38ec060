package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of a list of strings, for AslApplication's stored list.
 */
public class StringListTypeToken extends TypeToken<List<String>> {

	final Object outer;

	public StringListTypeToken(Object outer) {
		this.outer = outer;
	}
}
