<%@ include file="head.jspf" %>
<h1>Printer settings</h1>
<ul>
<li><a href="/general.do">General settings</a></li>
<li><a href="/network.do">Network</a></li>
<li><a href="/scan.do">Scan destinations</a></li>
<li><a href="/font.do">Fonts</a></li>
<li><a href="/palette.do">Pen palette</a></li>
<li><a href="/pattern.do">Pen patterns</a></li>
<li><a href="/ps.do">PostScript/PDF</a></li>
<li><a href="/active.do">Active jobs</a></li>
<li><a href="/pages/testprint.jsp">Test print</a></li>
<li><a href="/pages/restart.jsp">Restart</a></li>
<li><a href="/help.do">Help</a></li>
</ul>
</body></html>
