<%@ include file="head.jspf" %>
<h1>Test print</h1>
<form method="post" action="/testprint.do">
<p><button name="small" value="0">Small</button> <button name="medium" value="1">Medium</button>
<button name="large" value="2">Large</button> <button name="ps" value="3">PostScript</button></p>
</form>
</body></html>
