/*
 * Pairs one grade number with one topic number for an activity set.
 */
package index;

public class Classification
{
   int grade;
   int topic;

   public Classification(int grade, int topic)
   {
      this.grade= grade;
      this.topic= topic;
   }
}
