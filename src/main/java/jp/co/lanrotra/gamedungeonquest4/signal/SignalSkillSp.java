/*
 * Table of special skills, each pairing an ID with an image file name, a display name and a float
 * effect value. Callers resolve a stored ID with findByID and then read the fields through the
 * accessors.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

/***
 * 特殊スキルの定義 (ID, 画像, 名前, 効果値)
 */
public enum SignalSkillSp 
{
	 SSP1 (1,"m_skill_082.png","ダメージクリティカル",0.5f),
	 SSP2 (2,"m_skill_042.png","ぞくせいクリティカル",1.0f),
	 SSP3 (3,"m_skill_073.png","ダブルヒット",0.6f),
	 SSP4 (4,"m_skill_041.png","そくしこうげき",0.2f),
	 SSP5 (5,"m_skill_024.png","どくこうげき",0.2f),
	 SSP6 (6,"m_skill_049.png","ぶつりたいせいをさげる",0.1f),
	 SSP7 (7,"m_skill_050.png","まほうたいせいをさげる",0.1f),
	 /**
	  * Shares its image file and value with SSP3, and SSP9 shares SSP2's image, so only the ID
	  * tells skills apart.
	  */
	 SSP8 (8,"m_skill_073.png","ダブルヒット/そくしこうげき",0.6f),
	 SSP9 (9,"m_skill_042.png","SPダメージ",0.05f),
	 SSP10 (10,"m_skill_022.png","SPチャージ",5.0f),
	 SSP11 (11,"m_skill_013a.png","オールヒット",0.6f),

     ;
  
	  private final int ID;
	  private final String MODEL;
	  private final String NAME;
	  private final float VALUE;
	   
     private SignalSkillSp(int id, String model, String name, float value) 
     {
	   ID = id;
	   MODEL = model;
	   NAME = name;
	   VALUE = value;
     }
     
     /**
      * Unlike SignalMap.findByID, an unmatched ID returns null, so callers must check the result
      * before using it.
      */
     public static SignalSkillSp findByID(int id)
 	{
 		SignalSkillSp sp;

         for(SignalSkillSp value : SignalSkillSp.values())
         {
         	if(value.ID == id)
         	{
         		sp = value;
         		return sp;
         	}
         }
         return null;
     }
     
     public String Model() 
     {
	     return MODEL;
      }
     public int Id() {
    	return ID;
     }
     public String Name() {
     	return NAME;
     }
     public float Value() {
         return VALUE; 
     }    
	  
}
