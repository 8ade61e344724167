/*
 * Plain holder for one entry's name, image resource name and text.
 */
package com.renvenia.healthtips.mythsandtruth;

public class Data {
	public String name;
	public String image;
	public String content;

		
}
