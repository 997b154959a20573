/*
 * Option set for the sign-in API whose nine fields always end up false or null, so DEFAULT and
 * every other instance compare equal and hash alike. equals and hashCode both rely on the n_2
 * helpers for the text and number fields.
 */
package signin.api;

import D0.n_2;

public final class SignInOptions implements B0.a_2.d_2.a_3, B0.a_2.d_2 {
  public static final SignInOptions DEFAULT;
  
  private final boolean firstFlag;
  
  private final boolean secondFlag;
  
  private final String firstText;
  
  private final boolean thirdFlag;
  
  private final boolean fourthFlag;
  
  private final String secondText;
  
  private final String thirdText;
  
  private final Long firstNumber;
  
  private final Long secondNumber;
  
  static {
    DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
  }
  
  // The given values are ignored; every instance holds the defaults.
  SignInOptions(boolean firstFlag, boolean secondFlag, String firstText, boolean thirdFlag, String secondText, String thirdText, boolean fourthFlag, Long firstNumber, Long secondNumber, R0.f_2 marker) {
    this.firstFlag = false;
    this.secondFlag = false;
    this.firstText = null;
    this.thirdFlag = false;
    this.fourthFlag = false;
    this.secondText = null;
    this.thirdText = null;
    this.firstNumber = null;
    this.secondNumber = null;
  }
  
  @Override
  public final boolean equals(Object obj) {
    if (obj == this)
      return true; 
    if (!(obj instanceof SignInOptions))
      return false; 
    // Both sides must have all four flags false, so a true flag on either side would make the
    // objects unequal even if every field matched. The texts and numbers are then compared
    // pairwise with n_2.a.
    return (!this.firstFlag && !((SignInOptions)obj).firstFlag && !this.secondFlag && !((SignInOptions)obj).secondFlag && n_2.a(this.firstText, ((SignInOptions)obj).firstText) && !this.thirdFlag && !((SignInOptions)obj).thirdFlag && !this.fourthFlag && !((SignInOptions)obj).fourthFlag && n_2.a(this.secondText, ((SignInOptions)obj).secondText) && n_2.a(this.thirdText, ((SignInOptions)obj).thirdText) && n_2.a(this.firstNumber, ((SignInOptions)obj).firstNumber) && n_2.a(this.secondNumber, ((SignInOptions)obj).secondNumber));
  }
  
  @Override
  public final int hashCode() {
    // Hashes the nine fields in declaration order, boxing the flags. Equal instances hold
    // identical values, so they get equal hashes.
    return n_2.b(new Object[] { Boolean.valueOf(this.firstFlag), Boolean.valueOf(this.secondFlag), this.firstText, Boolean.valueOf(this.thirdFlag), Boolean.valueOf(this.fourthFlag), this.secondText, this.thirdText, this.firstNumber, this.secondNumber });
  }
}
