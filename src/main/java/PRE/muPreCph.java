/*
 * One ciphertext's five group elements plus its session key.
 */
package PRE;

import it.unisa.dia.gas.jpbc.Element;

public class muPreCph {
	public Element u1; //g^r
	public Element u2;
	public Element u3;
	public Element u4;
	public Element u5;
	public Element sk;
}// end struct muPreCph
