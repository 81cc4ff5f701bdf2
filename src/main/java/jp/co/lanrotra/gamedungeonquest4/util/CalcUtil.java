/*
 * Static game helpers: parsing semicolon-separated integers into lists and joining arrays back,
 * counting digits, computing a purchase shortfall, drawing random outcomes from one lazily created
 * shared Random, and summing character codes.
 */
package jp.co.lanrotra.gamedungeonquest4.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CalcUtil {
	public static final String SEP = ";";
	/**
	 * Created on first use by RndInt or RndFloat, so assigning it beforehand fixes the sequence.
	 */
	public static Random r;
	/*
	 * [1;2;3]-> { 1; 2; 3 }; 
	 */
	public static List<Integer> dataParseS1(final String data){
		try{
			if(null != data && 0 < data.length() ){
				final String[] arr = data.split(SEP);
				List<Integer> list = null;
				Integer  d = null;
				for(int i=0; i < arr.length; i++){
					d  = Integer.valueOf(arr[i]);
					if(null == list){
						list = new ArrayList<>();
					}
					list.add(Integer.valueOf(d));
				}
				return list;
			}
		}catch(final Exception e){
		}
		return null;
	}

	/*
	 * [1;2;3]-> { {1,2} }
	 */
	public static List<int[]> dataParseS2(final String data){
		try{
			if(null != data && 0 < data.length() ){
				final String[] arr = data.split(SEP);
				List<int[]> list = null;
				int i=0; 
				for(; i < arr.length-1; i+=2){
					final int[] array= new int[]{
							Integer.valueOf(arr[i]),
							Integer.valueOf(arr[i+1]),
					};
					if(null == list){
						list = new ArrayList<>();
					}
					list.add(array);
				}
				return list;
			}
		}catch(final Exception e){
		}
		return null;
	}

	/*
	 * [1;2;3]-> { {1,2,3} }
	 */
	public static List<int[]> dataParseS3(final String data){
		try{
			if(null != data && 0 < data.length() ){
				final String[] arr = data.split(SEP);
				List<int[]> list = null;
				int i=0; 
				for(; i < arr.length-1; i+=3){
					final int[] array= new int[]{
							Integer.valueOf(arr[i]),
							Integer.valueOf(arr[i+1]),
							Integer.valueOf(arr[i+2]),
					};
					if(null == list){
						list = new ArrayList<>();
					}
					list.add(array);
				}
				return list;
			}
		}catch(final Exception e){
		}
		return null;
	}

	/*
	 * [1;2;3;4]-> { {1,2,3,4} }
	 */
	public static List<int[]> dataParseS4(final String data){
		try{
			if(null != data && 0 < data.length() ){
				final String[] arr = data.split(SEP);
				List<int[]> list = null;
				int i=0; 
				for(; i < arr.length-1; i+=4){
					final int[] array= new int[]{
							Integer.valueOf(arr[i]),
							Integer.valueOf(arr[i+1]),
							Integer.valueOf(arr[i+2]),
							Integer.valueOf(arr[i+3]),
					};
					if(null == list){
						list = new ArrayList<>();
					}
					list.add(array);
				}
				return list;
			}
		}catch(final Exception e){
		}
		return null;
	}

	/**
	 * {1,2,3}-> 1;2;3
	 */
	public static String dataPublish(final int[] data){
		// The separator precedes every value but the first, so no trailing semicolon appears.
		String str = "";
		if(null == data){
			return "";
		}
		String sep = "";
		for(int x : data){
			str += sep + String.valueOf(x);
			sep = SEP;

		}
		return str;
	}


	/**
	 * 	桁数を求める
	 */
	public static int digits(final long val){
		long digit = 0;
		long abs = Math.abs(val);
		if(abs == 0){
			return 1;
		}
		while(abs > 0){
			digit++; abs /= 10; 
		}
		return (int)digit;
	}

	/**
	 * 不足分の数を返す
	 * @param total 購入する数
	 * @param price 一個当たりのお値段
	 * @param own 総所持金
	 */
	public static int leftOut(final int total, final int price, final int own){
		// 3 items at 50 with 100 owned gives -min(0, -50) = 50; enough money gives 0.
		return -Math.min(0, own - total * price);
	}

	public static boolean RndIs(final int percent){
		return RndIs(percent, 100);
	}

	/**
	 * RndInt yields 0 to per-1, so percent 30 of 100 matches 0 to 29, a 30 percent chance.
	 */
	public static boolean RndIs(final int percent, final int per){
		return (percent > RndInt(per));
	}

	public static boolean RndIs(final float per){
		return (per > RndFloat());
	}

	/**
	 * max must be positive or Random.nextInt throws.
	 */
	public static int RndInt(final int max){
		if(null== r){
			r = new Random();
		}
		return r.nextInt(max);
	}

	public static float RndFloat(){
		if(null== r){
			r = new Random();
		}
		return r.nextFloat();
	}

	/**
	 * Sums char codes, e.g. "AB" gives 65+66 = 131; null gives 0.
	 */
	public static int StrToCharInt(final String str){
		if(null == str){
			return 0;
		}
		int total = 0;
		for(int i=0; i < str.length(); i++){
			total += (int)str.charAt(i);
		}
		return total;
	}
}
