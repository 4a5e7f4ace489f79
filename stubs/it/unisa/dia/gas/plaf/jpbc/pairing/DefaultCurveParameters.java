// Stand-in for jPBC 1.2, which no registry serves: only the members that muPre calls.
package it.unisa.dia.gas.plaf.jpbc.pairing;

import it.unisa.dia.gas.jpbc.CurveParameters;

import java.io.InputStream;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class DefaultCurveParameters implements CurveParameters {
	final Map<String, String> values = new HashMap<>();

	// reads "key value" lines
	public DefaultCurveParameters load(InputStream in) {
		Scanner lines = new Scanner(in);
		while (lines.hasNextLine()) {
			String[] kv = lines.nextLine().trim().split("\\s+", 2);
			if (kv.length == 2) values.put(kv[0], kv[1]);
		}
		return this;
	}

	public BigInteger getBigInteger(String key) {
		return new BigInteger(values.get(key));
	}
}
