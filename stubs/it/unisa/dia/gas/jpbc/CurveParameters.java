// Stand-in for jPBC 1.2, which no registry serves: only the members that muPre calls.
package it.unisa.dia.gas.jpbc;

import java.math.BigInteger;

public interface CurveParameters {
	BigInteger getBigInteger(String key);
}
