/*
 * Plain record for one saved quiz score: an integer id plus name, total questions, correct, wrong,
 * not given and percentage, all kept as strings.
 */
package com.torletec.android.facebook.Sample;

public class QuizProgress {
	
	/**
	 * Stays at Java's default 0 after construction; only SetID changes it.
	 */
	int _id;
    String _name;
    String _totalquestions;
    String _correct;
    String _wrong;
    String _notgiven;
    String _percentage;
    
    /**
     * Arguments are stored as given, in field order, with no parsing or checks, so callers must
     * convert the counts and the percentage themselves before doing arithmetic with them.
     */
    public QuizProgress(String Name, String TotalQuestions, String Correct,String Wrong,String NotGiven,String Percentage){
        this._name = Name;
        this._totalquestions = TotalQuestions;
        this._correct = Correct;
        this._wrong = Wrong;
        this._notgiven = NotGiven;
        this._percentage = Percentage;
    }
    
    public int getID(){
        return this._id;
    }
     
    public void SetID(int ID){
        this._id = ID;
    }
    
    public String getName(){
        return this._name;
    }
     
    public String getTotalQuestions(){
        return this._totalquestions;
    }
     
    public void setName(String Name){
        this._name = Name;
    }
     
    public void setTotalQuestions(String TotalQuestions){
        this._totalquestions = TotalQuestions;
    }
    
    public void setCorrect(String Correct){
        this._correct = Correct;
    }
    
    public String getCorrect() {
		return this._correct;
	}

	public void setWrong(String Wrong) {
		this._wrong = Wrong;
	}

	public String getWrong() {
		return this._wrong;
	}

	public void setNotGiven(String NotGiven) {
		this._notgiven = NotGiven;
	}
	
	public String getNotGiven() {
		return this._notgiven;
	}

	public void setPercentage(String Percentage) {
		this._percentage= Percentage;
	}
	
	public String getPercentage() {
		return this._percentage;
	}

}
