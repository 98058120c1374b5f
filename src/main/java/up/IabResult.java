/*
 * Pairs a billing response code with readable text from IabHelper.getResponseDesc. Only code 0
 * counts as success.
 */
package up;

public class IabResult
{
	int _response;
	String _message;

	public IabResult(int response, String message)
	{
		_response = response;
		
		// A null or blank message uses the description alone. A message "x" becomes "x (response:
		// <description>)".
		if ( message == null || message.trim().length() == 0 )
			_message = IabHelper.getResponseDesc(response);
		else
			_message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
	}
	
	public String getMessage()
	{
		return _message;
	}
	
	public int getResponse()
	{
		return _response;
	}
	
	public boolean isFailure()
	{
		return !isSuccess();
	}

	public boolean isSuccess()
	{
		return _response == 0;
	}

	@Override
	public String toString()
	{
		return "IabResult: " + getMessage();
	}
}
