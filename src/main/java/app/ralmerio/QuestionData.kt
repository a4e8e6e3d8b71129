/*
 * Holds one survey choice, a name and id, with an observable selection flag; equality, hashing and
 * toString use only name and id, so toggling selection never changes them.
 */
package app.ralmerio

import app.livedata.ObservableValue

class QuestionData(val name : String = "", val questionId : Int = 0){
    val selected =  ObservableValue(false)

    override fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }
        if(other !is QuestionData){
            return false
        }
        if(this.name != other.name){
            return false
        }
        if(this.questionId != other.questionId){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination, so equal name and id always give equal hashes.
        var result = name.hashCode()
        result = 31 * result + questionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuestionData(name=$name, questionId=$questionId)"
    }
}
