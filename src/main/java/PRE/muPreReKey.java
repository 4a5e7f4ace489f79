/*
 * The two exponent ratios that move ciphertexts from user 1 to user 2.
 */
package PRE;

import it.unisa.dia.gas.jpbc.Element;

public class muPreReKey {
	
	Element rk1;//z_1/z_1'
	Element rk2;//z_2/z_2'
	
}
