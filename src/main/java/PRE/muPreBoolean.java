package PRE;

import it.unisa.dia.gas.jpbc.Element;

/**
 * Pairs a group element with a boolean flag.
 */
public class muPreBoolean {
	public Element e;
	public boolean b;
	
}// end struct muPreBoolean
