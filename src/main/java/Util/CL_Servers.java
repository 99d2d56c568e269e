/*
 * Returns one download host name chosen at random on each call, using a new Random every time.
 * nextInt(MAX_SERVERS) yields 0 to MAX_SERVERS-1, so raising MAX_SERVERS above 5 brings the later
 * cases into play.
 */
package Util;

import java.util.Random;

public class CL_Servers {

	static Random random = null;
	static int MAX_SERVERS = 5;
	
	public static String getRandomServer()
	{
		random = new Random();

		switch (random.nextInt(MAX_SERVERS)) {

			case 0 :
				return "dwnld1.downloads.example";
	
			case 1 :
				return "dwnld4.downloads.example";
	
			case 2 :
				return "dwnld3.downloads.example";
	
			case 3 :
				return "dwnld1.downloads.example";
	
			case 4 :
				return "dwnld4.downloads.example";
	
			case 5 :
				return "dwnld3.downloads.example";

			case 6 :
				return "dwnld1.downloads.example";
			
			case 7 :
				return "dwnld4.downloads.example";
				
			case 8 :
				return "dwnld3.downloads.example";
			
			case 9 :
				return "dwnld1.downloads.example";

			default :
				return "dwnld1.downloads.example";
		}
	}
}
