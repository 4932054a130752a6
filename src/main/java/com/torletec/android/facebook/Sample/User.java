/*
 * Holds a user's id and question count as given to its constructor, and returns both unchanged.
 */
package com.torletec.android.facebook.Sample;

/**
 * The one user row of the User table: its id and the number of questions a quiz asks.
 */
public class User {

	int _id;
	int _questions;

	public User(int ID, int Questions) {
		this._id = ID;
		this._questions = Questions;
	}

	public int getID() {
		return this._id;
	}

	public int getQuestion() {
		return this._questions;
	}
}
