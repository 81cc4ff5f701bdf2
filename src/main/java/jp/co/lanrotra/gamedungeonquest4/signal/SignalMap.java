/*
 * Catalogue of the game's maps, each tying a numeric ID to a map image, a music track and a
 * display name. findByID does every lookup, and getNext and getPrev step through the IDs one at a
 * time with it, so navigation relies on IDs running consecutively from 1.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

public enum SignalMap {	

	 //マップ/曲	
	 MAP1 (1,SignalImage.MAP_MAIN_1,SignalAudioMusic.MUSIC_M_MAIN_1,"アデールはんとう"),
	 MAP2 (2,SignalImage.MAP_MAIN_2,SignalAudioMusic.MUSIC_M_MAIN_2,"イースのもり"),
	 MAP3 (3,SignalImage.MAP_MAIN_3,SignalAudioMusic.MUSIC_M_MAIN_3,"ウルードさばく"),
	 MAP4 (4,SignalImage.MAP_MAIN_4,SignalAudioMusic.MUSIC_M_MAIN_4,"エメトせつげん"),
	 MAP5 (5,SignalImage.MAP_MAIN_5,SignalAudioMusic.MUSIC_M_MAIN_5,"オグルれいほう"),
	 MAP6 (6,SignalImage.MAP_MAIN_6,SignalAudioMusic.MUSIC_M_MAIN_6,"ワノクニ"),
	 MAP7 (7,SignalImage.MAP_MAIN_7,SignalAudioMusic.MUSIC_M_MAIN_7,"カデナれっとう"),
	 MAP8 (8,SignalImage.MAP_MAIN_8,SignalAudioMusic.MUSIC_M_MAIN_8,"キズナのおか"),
	 MAP9 (9,SignalImage.MAP_MAIN_9,SignalAudioMusic.MUSIC_M_MAIN_9,"クスムスさんち"),
	 MAP10 (10,SignalImage.MAP_MAIN_10,SignalAudioMusic.MUSIC_M_MAIN_10,"ケルトのかいたくち"),
	 MAP11 (11,SignalImage.MAP_MAIN_11,SignalAudioMusic.MUSIC_M_MAIN_11,"コルデパくうどう"),
	 MAP12 (12,SignalImage.MAP_MAIN_12,SignalAudioMusic.MUSIC_M_MAIN_12,"リュウノクニ"),
	 MAP13 (13,SignalImage.MAP_MAIN_13,SignalAudioMusic.MUSIC_M_MAIN_13,"サーガひきょう"),
	 MAP14 (14,SignalImage.MAP_MAIN_14,SignalAudioMusic.MUSIC_M_MAIN_14,"シレーヌこうや"),
	 MAP15 (15,SignalImage.MAP_MAIN_15,SignalAudioMusic.MUSIC_M_MAIN_15,"スハラせつげん"),
	 MAP16 (16,SignalImage.MAP_MAIN_16,SignalAudioMusic.MUSIC_M_MAIN_16,"セカイのはかば"),
	 MAP17 (17,SignalImage.MAP_MAIN_17,SignalAudioMusic.MUSIC_M_MAIN_17,"ソノミヤコ"),
	 MAP18 (18,SignalImage.MAP_MAIN_18,SignalAudioMusic.MUSIC_M_MAIN_18,"エンドオブワールド"),
	 /**
	  * MAP19 reuses the first map's image and music and has a placeholder name; getNext never
	  * reaches it, because its bound uses values().length-1, which is 18.
	  */
	 MAP19 (19,SignalImage.MAP_MAIN_1,SignalAudioMusic.MUSIC_M_MAIN_1,"------"),
	 ;
	  
	  private final int ID;
	  private final SignalImage MODEL;
	  private final SignalAudioMusic MUSIC;
	  private final String NAME;
	   
     private SignalMap(int id, SignalImage model, SignalAudioMusic music, String name) 
     {
	   ID = id;
	   MODEL = model;
	   MUSIC = music;
	   NAME = name;
     }
     
     /**
      * Linear scan comparing ID on every constant; an unknown ID such as 0 or 20 yields MAP1
      * rather than null.
      */
     public static SignalMap findByID(int id)
 	{
 		SignalMap map;

 		for(SignalMap value : SignalMap.values())
 		{
 			if(value.ID == id)
 			{
 				map = value;
 				return map;
 			}
 		}
 		return MAP1;
 	}
     
     /**
      * The upper bound is the smaller of 18 and maxId: MAP5.getNext(10) gives MAP6,
      * MAP10.getNext(10) gives null, and MAP18.getNext(99) gives null.
      */
     public SignalMap getNext(int maxId)
     {
    	 //次のマップがなければnullを返す
    	 if(ID+1>Math.min(SignalMap.values().length-1, maxId) )
    		 return null;
    		 
    	 return findByID(ID+1);
     }
     /**
      * Null comes back only for MAP1, since every other ID minus one is at least 1 and matches an
      * existing constant.
      */
     public SignalMap getPrev()
     {
    	 if(ID-1<=0)
    		 return null;
    	 return findByID(ID-1);
     }
     
     public SignalImage Model() 
     {
	     return MODEL;
      }
     public int Id() {
    	return ID;
     }
     public String Name() {
     	return NAME;
     }
     public SignalAudioMusic Music() {
       return MUSIC;
     }
	  
}
